/*
 * Checks the image folder screen end to end under Robolectric. It writes pictures and one text
 * file to external storage, opens the folder list through a plain host activity and waits for it
 * to load. It then checks folder names, counts and the total, taps the first folder and follows
 * the started intent into a file list that must show only that folder's pictures.
 */
package mime

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.holder.ImageFolderPageBinding
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.ImageFolderActivity
import com.mc.filemanager.activity.MimeTypesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFoldersTest {

    /**
     * Creates the parent folders first, since writeBytes fails when they are missing; the 10 zero
     * bytes only give the file content.
     */
    private fun file(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(10))
    }

    /**
     * Idles the main looper before each check so that results posted from background loading
     * arrive, and sleeps 10 ms between up to 500 rounds before failing.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun foldersAreListedWithCountsAndOpenToTheirImages() {
        val camera = file("DCIM/Camera/a.jpg").parentFile!!
        file("DCIM/Camera/b.PNG")
        file("Pictures/c.gif")
        // Not a picture, so it must stay out of the Pictures count.
        file("Pictures/notes.txt")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start launches through the host, so the host's shadow records the intent that the next
        // line builds into the real screen.
        ImageFolderActivity.start(host)
        val folders = Robolectric.buildActivity(ImageFolderActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        waitFor { (folders.adapter?.itemCount ?: 0) > 0 }

        val items = folders.adapter!!.items
        // Camera counts 2 because the upper-case .PNG still matches, and Pictures counts 1 because
        // notes.txt is skipped; Camera is expected first.
        assertEquals(listOf("Camera" to 2L, "Pictures" to 1L), items.map { it.name to it.size })
        // The header total is 2 + 1 = 3 across both folders.
        assertEquals("所有图片(3张)", (folders.binding as ImageFolderPageBinding).messageText.text.toString())
        assertEquals(View.GONE, folders.findViewById<View>(R.id.empty_view)!!.visibility)

        val list = (folders.binding as ImageFolderPageBinding).listView
        // Without a layout pass the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(folders).nextStartedActivity
        assertEquals(camera.path, intent.getStringExtra("folder_path"))
        val images = Robolectric.buildActivity(MimeTypesActivity::class.java, intent).setup().get()
        waitFor { images.listAdapter!!.data.isNotEmpty() }
        assertEquals(setOf("a.jpg", "b.PNG"), images.listAdapter!!.data.map { it.name }.toSet())
        assertEquals("Camera", images.binding.titleText.text.toString())
    }
}
