/*
 * Robolectric tests of the audio list screen, run on five audio files and one text file written
 * into a Music folder with chosen sizes and ages. Each test opens the activity, waits for the
 * first scan, then drives it as a user would: the more-menu for refresh, sort, view and filter,
 * dialog buttons and grid cells, long press and check icons for deletion, and row taps. Helpers
 * lay out RecyclerViews by hand so view holders exist, and settle pumps the main looper while
 * background scans finish.
 */
package audio

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.list.ui.filter.MenuItemClickHandler
import app.data.media.bean.FileItem
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.AudioListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class AudioListTest {
    /**
     * Milliseconds in a day, 86,400,000; write subtracts daysOld of these from now.
     */
    private val day = 24 * 60 * 60 * 1000L
    private lateinit var root: File

    @Before
    fun writeAudio() {
        root = File(Environment.getExternalStorageDirectory(), "Music")
        root.mkdirs()
        // Sizes and ages are chosen so the orders differ: by size e, a, b, c, d; by age d (40
        // days), c (10), e (2), then a and b tied at 0.
        write("a.mp3", 500 * 1024L, 0)
        write("b.aac", 2 * 1024 * 1024L, 0)
        write("c.wav", 6 * 1024 * 1024L, 10)
        write("d.m4a", 12 * 1024 * 1024L, 40)
        write("e.flac", 100L, 2)
        // txt is not an audio extension, so the list should show five files, not six.
        write("notes.txt", 100L, 0)
    }

    private fun write(name: String, size: Long, daysOld: Int): File {
        val file = File(root, name)
        // setLength gives the file its exact byte size without writing any content.
        RandomAccessFile(file, "rw").use { it.setLength(size) }
        file.setLastModified(System.currentTimeMillis() - daysOld * day)
        return file
    }

    private fun open(): AudioListActivity {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AudioListActivity::class.java, Intent(context, AudioListActivity::class.java)).setup().get()
        // Waits until obtainViewModel().images is no longer null; the tests read rows only after
        // that.
        settle { activity.obtainViewModel().images != null }
        return activity
    }

    /**
     * Pumps the main looper, checks done, and sleeps 10 ms so background work can post its
     * results, retrying for up to 5 seconds before failing; the default done stops after one pump.
     */
    private fun settle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    private fun names(activity: AudioListActivity) = activity.audioAdapter!!.data.map { it.name }

    private fun list(activity: AudioListActivity) = activity.findViewById<RecyclerView>(R.id.recyclerview)!!

    private fun row(activity: AudioListActivity, position: Int): View {
        // Robolectric does no layout by itself, so the list is measured and laid out at 1080x1920
        // before asking for a holder, which is null for rows never laid out.
        list(activity).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list(activity).layout(0, 0, 1080, 1920)
        return list(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the more-menu and taps its entry at [index], as the popup's rows do. */
    private fun menu(activity: AudioListActivity, index: Int) {
        // The icon tap opens the popup, and the row tap is made by calling MenuItemClickHandler
        // with the index; the tests use 0 for refresh, 1 sort, 2 view and 3 filter.
        activity.findViewById<View>(R.id.iv_more)!!.performClick()
        MenuItemClickHandler(activity).onItemClick(activity.filterAdapter, null, index)
        settle()
    }

    private fun dialogClick(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
    }

    private fun dialogGridClick(listId: Int, position: Int) {
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(listId)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 800, 800)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun scanListsTheAudioFilesAndRefreshFindsNewOnes() {
        val activity = open()
        assertEquals(setOf("a.mp3", "b.aac", "c.wav", "d.m4a", "e.flac"), names(activity).toSet())
        // The count label ends in the number of listed files.
        assertEquals("所有音频5", activity.findViewById<TextView>(R.id.tv_list_size)!!.text.toString())
        // Looks at the bound row view for b.aac, so binding is checked, not only the adapter data.
        assertEquals("b.aac", (row(activity, names(activity).indexOf("b.aac")).findViewById<TextView>(R.id.tv_name))!!.text)

        // A file written after the first scan appears only once the refresh entry rescans.
        write("f.mp3", 10L, 0)
        menu(activity, 0)
        settle { names(activity).size == 6 }
        assertTrue("f.mp3" in names(activity))
    }

    @Test
    fun filterBySizeThenByDate() {
        val activity = open()
        menu(activity, 3)
        // Size option 1 keeps only b.aac (2 MiB) out of sizes 100 B, 500 KiB, 2, 6 and 12 MiB.
        dialogGridClick(R.id.recycler_view_size, 1)
        dialogClick(R.id.tv_ok)
        settle()
        assertEquals(listOf("b.aac"), names(activity))

        menu(activity, 3)
        // Reset clears the bound; waiting for all five rows ensures it took effect before the date
        // filter.
        dialogClick(R.id.tv_reset)
        settle { names(activity).size == 5 }
        menu(activity, 3)
        // Date option 2 keeps a.mp3 and b.aac (0 days) and e.flac (2 days) and drops c.wav (10)
        // and d.m4a (40).
        dialogGridClick(R.id.recycler_view_date, 2)
        dialogClick(R.id.tv_ok)
        settle()
        assertEquals(setOf("a.mp3", "b.aac", "e.flac"), names(activity).toSet())
    }

    @Test
    fun filterAfterARefreshSeesTheFilesFoundNow() {
        val activity = open()
        menu(activity, 3)
        dialogClick(R.id.tv_reset)
        settle { names(activity).size == 5 }
        // Option 0 afterwards yields e.flac and f.mp3, showing the filter works on the rescanned
        // files: the new f.mp3 is in and the deleted a.mp3 is out.
        File(root, "a.mp3").delete()
        write("f.mp3", 10L, 0)
        menu(activity, 0)
        settle { "f.mp3" in names(activity) }
        menu(activity, 3)
        dialogGridClick(R.id.recycler_view_size, 0)
        dialogClick(R.id.tv_ok)
        settle()
        assertEquals(setOf("e.flac", "f.mp3"), names(activity).toSet())
    }

    @Test
    fun sortByNameSizeAndDate() {
        val activity = open()
        fun sort(row: Int) {
            menu(activity, 1)
            dialogClick(row)
            dialogClick(R.id.tv_ok)
            settle()
        }
        sort(R.id.ll_sort_size)
        // Size order is ascending: 100 B, 500 KiB, 2 MiB, 6 MiB, 12 MiB.
        assertEquals(listOf("e.flac", "a.mp3", "b.aac", "c.wav", "d.m4a"), names(activity))
        sort(R.id.ll_sort_name)
        assertEquals(listOf("a.mp3", "b.aac", "c.wav", "d.m4a", "e.flac"), names(activity))
        sort(R.id.ll_sort_date)
        // Date order puts the oldest first: d.m4a 40 days, c.wav 10, e.flac 2; a.mp3 and b.aac
        // share an age, so only the first three are checked.
        assertEquals(listOf("d.m4a", "c.wav", "e.flac"), names(activity).take(3))
    }

    @Test
    fun viewModeSwitchesBetweenGridAndList() {
        val activity = open()
        val before = names(activity)
        menu(activity, 2)
        dialogClick(R.id.ll_grid)
        dialogClick(R.id.tv_ok)
        // Checked straight after OK, with no settle, so the switch is expected to happen at once.
        assertTrue(list(activity).layoutManager is GridLayoutManager)
        assertEquals(before, names(activity))
        // Grid cells have no tv_time view.
        assertEquals(null, row(activity, 0).findViewById<View>(R.id.tv_time))

        menu(activity, 2)
        dialogClick(R.id.ll_list)
        dialogClick(R.id.tv_ok)
        assertFalse(list(activity).layoutManager is GridLayoutManager)
        assertEquals(before, names(activity))
    }

    @Test
    fun detailsShowTheFilesFacts() {
        val activity = open()
        val item: FileItem = activity.audioAdapter!!.data[0]
        // The row's more icon opens a details dialog whose four fields must match row 0's
        // FileItem.
        row(activity, 0).findViewById<View>(R.id.iv_more)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(item.name, dialog.findViewById<TextView>(R.id.tv_file_name)!!.text.toString())
        assertEquals(item.path, dialog.findViewById<TextView>(R.id.tv_address)!!.text.toString())
        assertEquals(item.time, dialog.findViewById<TextView>(R.id.tv_file_time)!!.text.toString())
        assertEquals(item.format, dialog.findViewById<TextView>(R.id.tv_file_info)!!.text.toString())
    }

    @Test
    fun deleteRemovesTheSelectedFilesFromDiskAndList() {
        val activity = open()
        val position = names(activity).indexOf("c.wav")
        // a long press enters delete mode, then the row's check icon selects it
        assertTrue(row(activity, position).performLongClick())
        // The check icon only selects after the long press has turned on delete mode.
        row(activity, position).findViewById<View>(R.id.iv_is_select)!!.performClick()
        activity.findViewById<View>(R.id.tv_delete)!!.performClick()
        dialogClick(R.id.tv_confirm)
        // Waits for the list to drop to four, then checks that only c.wav left the disk.
        settle { names(activity).size == 4 }
        assertFalse(File(root, "c.wav").exists())
        assertTrue(File(root, "b.aac").exists())
        assertFalse("c.wav" in names(activity))
        assertEquals("所有音频4", activity.findViewById<TextView>(R.id.tv_list_size)!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.tv_cancel_delete)!!.isEnabled)

        // select-all marks every row, and a second tap clears them again
        activity.findViewById<View>(R.id.ll_all)!!.performClick()
        assertTrue(activity.audioAdapter!!.data.all { it.selected })
        activity.findViewById<View>(R.id.ll_all)!!.performClick()
        assertTrue(activity.audioAdapter!!.data.none { it.selected })
    }

    @Test
    fun tappingARowOpensItInAnotherApp() {
        val activity = open()
        val item: FileItem = activity.audioAdapter!!.data[0]
        row(activity, 0).performClick()
        var started: Intent? = null
        // The start is polled, since the view intent may only follow background work.
        settle { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // The intent carries the file path in real_file_path_2 and a data uri ending in the file
        // name.
        assertEquals(item.path, started!!.getStringExtra("real_file_path_2"))
        assertTrue(started!!.data.toString().endsWith(item.name))
    }
}
