/*
 * Exercises the typed file list screen for videos, documents and APKs against files written to
 * Robolectric's external storage. Each test opens the screen with a show_mimetype extra or a
 * captured intent and waits for the loading dialog to close. It then acts through the more menu,
 * the dialogs, rows and buttons, and reads the adapter data. The first page holds 50 files, and
 * scrolling to the last loaded row loads the rest, which the paging tests rely on.
 */
package mime

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import org.robolectric.RuntimeEnvironment
import app.gallery.picker.model.ToolbarAction
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.MimeTypesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MimeTypesListTest {
    /**
     * Equals 86,400,000 ms; file subtracts ages from the current time.
     */
    private val dayMillis = 24 * 60 * 60 * 1000L

    private fun file(path: String, bytes: Int = 10, age: Long = 0) =
        File(Environment.getExternalStorageDirectory(), path).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(bytes))
            // Backdates the file by age so that date filters and date sorting see it as that many
            // milliseconds old.
            setLastModified(System.currentTimeMillis() - age)
        }

    /** FileProvider keeps the roots of the first test's storage folder; each test has its own. */
    @Before
    @After
    fun forgetFileProviderRoots() {
        // sCache is a private static field, so it is read by reflection with a null receiver and
        // emptied.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /**
     * Idles the main looper before each check so that posted results land, and gives up after 500
     * rounds with a 10 ms sleep in each.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun open(intent: Intent): MimeTypesActivity {
        val activity = Robolectric.buildActivity(MimeTypesActivity::class.java, intent).setup().get()
        // Returns only after the loading dialog is gone, so callers read the list after its first
        // load.
        waitFor { !activity.loadingDialog.isShowing }
        return activity
    }

    private fun open(type: String) = open(
        Intent(RuntimeEnvironment.getApplication(), MimeTypesActivity::class.java).putExtra("show_mimetype", type)
    )

    private fun MimeTypesActivity.names() = listAdapter!!.data.map { it.name }

    private fun MimeTypesActivity.row(position: Int): View {
        // A layout pass makes the RecyclerView bind holders; without it the lookup below returns
        // null.
        binding.fileList.layout(0, 0, 1080, 1920)
        return binding.fileList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the "more" popup and taps its entry of the given type. */
    private fun MimeTypesActivity.menu(type: ToolbarAction) {
        binding.moreIcon.performClick()
        val adapter = filterAdapter!!
        // Fires the popup's item click directly on the adapter's listener with a null view, at the
        // first entry whose type matches, or at -1 if none does.
        adapter.clickListener.onItemClick(adapter, null, adapter.data.indexOfFirst { it!!.type == type })
    }

    @Test
    fun eachListTypeShowsOnlyItsFiles() {
        val movie = file("Movies/a.mp4")
        file("Movies/b.3gp")
        file("Download/c.pdf")
        file("Download/d.docx")
        file("Download/e.mp3")
        file("Download/f.apk")
        // 3,723,000 ms is 3723 s, that is 1 h 2 min 3 s, which the row must show as 01:02:03; the
        // shadow retriever answers only for this path.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(movie.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3723000"
        )
        val videos = open("videos")
        assertEquals(setOf("a.mp4", "b.3gp"), videos.names().toSet())
        assertEquals("所有视频(2)", videos.headerVideoBinding.label.text.toString())
        // Row 0 is the header; the movie's row shows its play length.
        val movieRow = videos.row(videos.names().indexOf("a.mp4") + 1)
        assertEquals("01:02:03", movieRow.findViewById<TextView>(R.id.item_tv_date)!!.text.toString())
        // Only the pdf and the docx count as documents; the mp3 and the apk in the same folder are
        // left out.
        assertEquals(setOf("c.pdf", "d.docx"), open("all_documents").names().toSet())
        // APK rows used to get item layout 0.
        val apps = open("APK")
        assertEquals(listOf("f.apk"), apps.names())
        // The APK list has no header row, so row 0 is the app itself and must bind the document
        // name view.
        assertEquals("f.apk", apps.row(0).findViewById<TextView>(R.id.tv_document_name)!!.text.toString())
    }

    @Test
    fun documentTypeEntryNarrowsTheList() {
        file("Download/a.pdf")
        file("Download/b.doc")
        val all = open("all_documents")
        assertEquals(View.VISIBLE, all.binding.root.root.visibility)
        // The tapped type entry starts a new list screen, whose intent is taken from the shadow
        // and opened for real.
        all.binding.root.secondText.performClick()
        val pdf = open(shadowOf(all).nextStartedActivity)
        assertEquals(listOf("a.pdf"), pdf.names())
        assertEquals("PDF", pdf.binding.titleText.text.toString())
    }

    @Test
    fun filterKeepsFilesInTheChosenSizeAndDateRange() {
        file("Download/small.txt", 10)
        file("Download/big.pdf", 2 * 1024 * 1024)
        file("Download/old.doc", 10, 10 * dayMillis)
        val list = open("all_documents")
        list.menu(ToolbarAction.Filter)
        val dialog = list.filterDialog!!
        // Size entry 0 must exclude the 2 MiB file and date entry 1 must exclude the file that is
        // 10 days old, which leaves only small.txt.
        dialog.getSizeAdapter().selectedPosition = 0
        dialog.getDateAdapter().selectedPosition = 1
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(listOf("small.txt"), list.names())
    }

    @Test
    fun filterAndSortReachFilesBeyondTheFirstPage() {
        // f0 is the newest and f54 is 54 seconds old; with old.pdf that makes 56 files, six beyond
        // the first page of 50.
        repeat(55) { file("Download/f$it.txt", 10, it * 1000L) }
        file("Download/old.pdf", 12 * 1024 * 1024, 200 * dayMillis)
        val list = open("all_documents")
        // At 200 days old, old.pdf falls outside the first page in the default order.
        assertFalse("old.pdf" in list.names())
        list.menu(ToolbarAction.Filter)
        // Size entry 3 keeps only the 12 MiB file, which shows that filtering reaches beyond the
        // loaded page.
        list.filterDialog!!.getSizeAdapter().selectedPosition = 3
        list.filterDialog!!.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(listOf("old.pdf"), list.names())

        list.menu(ToolbarAction.Filter)
        list.filterDialog!!.findViewById<View>(R.id.tv_reset).performClick()
        waitFor { list.names().size == 50 }
        list.menu(ToolbarAction.Sort)
        list.sortDialog!!.findViewById<View>(R.id.ll_sort_date).performClick()
        list.sortDialog!!.findViewById<View>(R.id.tv_ok).performClick()
        // Oldest first means old.pdf, then f54 down to f0: 50 of these before scrolling and all 56
        // after.
        val oldestFirst = listOf("old.pdf") + (54 downTo 0).map { "f$it.txt" }
        assertEquals(oldestFirst.take(50), list.names())
        list.binding.fileList.scrollToPosition(49)
        // Binding row 49, the last loaded row, triggers loading the next page.
        list.row(49)
        waitFor { list.names().size == 56 }
        assertEquals(oldestFirst, list.names())
    }

    @Test
    fun sortAndViewModeReorderAndRelayTheList() {
        file("Download/b.txt", 30)
        file("Download/a.txt", 10)
        file("Download/c.txt", 20)
        val list = open("all_documents")
        list.menu(ToolbarAction.Sort)
        list.sortDialog!!.findViewById<View>(R.id.ll_sort_size).performClick()
        list.sortDialog!!.findViewById<View>(R.id.tv_ok).performClick()
        // Size sort is ascending: 10, 20, then 30 bytes.
        assertEquals(listOf("a.txt", "c.txt", "b.txt"), list.names())

        list.menu(ToolbarAction.ViewLayou)
        list.viewDialog!!.findViewById<View>(R.id.ll_grid).performClick()
        list.viewDialog!!.findViewById<View>(R.id.tv_ok).performClick()
        // Grid mode switches to a 4-column GridLayoutManager and keeps the size order.
        assertEquals(4, (list.binding.fileList.layoutManager as GridLayoutManager).spanCount)
        assertTrue(list.listAdapter!!.isGridStyle)
        assertEquals(listOf("a.txt", "c.txt", "b.txt"), list.names())
    }

    @Test
    fun deleteRemovesTheCheckedFileAfterConfirming() {
        val first = file("Movies/new.mp4")
        val second = file("Movies/old.mp4", 10, dayMillis)
        val videos = open("videos")
        // The first press enters selection mode; the second press, after a row is ticked, opens
        // the delete dialog.
        videos.binding.actionButton.performClick()
        // Row 0 is the "all videos" header, so the first video is row 1.
        videos.row(1).findViewById<ImageView>(R.id.iv_is_select)!!.performClick()
        // Only new.mp4 is ticked; old.mp4 is a day older and sorts second.
        assertEquals(listOf(true, false), videos.listAdapter!!.data.map { it.selected })
        videos.binding.actionButton.performClick()
        videos.deleteDialog!!.confirmButton!!.performClick()
        waitFor { videos.names().size == 1 }
        assertFalse(first.exists())
        assertTrue(second.exists())
        assertEquals("所有视频(1)", videos.headerVideoBinding.label.text.toString())
    }

    @Test
    fun deletingAWholePageShowsTheFilesLeft() {
        // f0 is the newest, so the first page of 50 holds f0 to f49.
        repeat(57) { file("Download/f$it.txt", 10, it * 1000L) }
        val list = open("all_documents")
        // The final assertion shows that this path deletes the 50 loaded files and then lists the
        // 7 files that lay beyond the first page.
        list.binding.bottomBar.performClick()
        list.binding.actionButton.performClick()
        list.deleteDialog!!.confirmButton!!.performClick()
        waitFor { "f0.txt" !in list.names() }
        assertEquals((50 until 57).map { "f$it.txt" }, list.names())
    }

    @Test
    fun rowShowsDetailsAndOpensTheFile() {
        val doc = file("Download/report.pdf")
        val list = open("all_documents")
        list.row(0).findViewById<View>(R.id.iv_more)!!.performClick()
        assertEquals("report.pdf", list.detailsDialog!!.findViewById<TextView>(R.id.tv_file_name).text.toString())
        list.row(0).performClick()
        var opened: Intent? = null
        // The view intent may start after background work, so the shadow is polled until one
        // appears.
        waitFor { opened = shadowOf(list).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(doc.path, opened!!.getStringExtra("real_file_path_2"))
    }

    @Test
    fun scrollingToTheEndLoadsMoreAndRefreshFindsNewFiles() {
        repeat(60) { file("Download/f$it.txt") }
        val list = open("all_documents")
        // 60 files with a first page of 50; scrolling to row 49 loads the remaining 10.
        assertEquals(50, list.names().size)
        list.binding.fileList.scrollToPosition(49)
        list.row(49)
        waitFor { list.names().size == 60 }

        file("Download/new.txt")
        // Refresh reads storage again, so a file written after the first load appears.
        list.menu(ToolbarAction.Refresh)
        waitFor { "new.txt" in list.names() }
    }

    @Test
    fun backLeavesSelectionModeFirstThenCloses() {
        val list = open("all_documents")
        list.binding.bottomBar.performClick()
        // Entering selection mode through the bottom bar sets isLoading; the first back press
        // clears it and keeps the screen, and the second back press finishes it.
        assertTrue(list.viewModel.isLoading)
        list.onBackPressed()
        assertFalse(list.viewModel.isLoading)
        assertFalse(list.isFinishing)
        list.onBackPressed()
        assertTrue(list.isFinishing)
    }
}
