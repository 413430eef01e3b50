/*
 * Drives the picture analysis home screen and its similar, duplicate and screenshot list screens
 * against the written pictures and the app's Room database. Each test first writes the pictures
 * and registers the test media store. A scan builds the home screen and waits on its view model
 * scope, and a list opens by clicking a home card and building the started intent. Extra rows go
 * straight through the DAO on a worker thread to make multi-page lists. settle runs the main
 * looper until view model and lifecycle coroutines finish, and the database singleton is closed
 * and cleared after each test.
 */
package smart

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.data.cache.task.ImageFileDaoImpl
import app.gallery.picker.model.DatePictureInfo
import com.baffle.gtsdeclare.R
import com.blankj.utilcode.util.ConvertUtils
import com.evbedex.base.database.ImageFile
import com.evbedex.base.database.XmRoomDatabase
import com.mc.filemanager.activity.RenmeRenActivity
import com.mc.filemanager.activity.RenmeRenListActivity
import com.mc.filemanager.activity.ScreenshotsPictureListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics mode makes Bitmap drawing and PNG encoding real, so the pictures carry actual
 * pixels to compare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartPictureTest {
    private lateinit var files: Map<String, File>

    @Before
    fun setUp() {
        files = Pictures.write()
    }

    @After
    fun tearDown() {
        // Closing and clearing the singleton makes the next test open its database afresh.
        XmRoomDatabase.instance?.close()
        XmRoomDatabase.instance = null
    }

    @Test
    fun scanStoresPicturesOnceAndFillsTheThreeCards() {
        val home = scan()
        // The similar card sums all four alike and equal pictures, and the duplicate card sums
        // only the equal pair.
        assertEquals(size("alike1", "alike2", "equal1", "equal2"), text(home, R.id.tv_picture_similar_size))
        assertEquals(size("equal1", "equal2"), text(home, R.id.tv_picture_same_size))
        assertEquals(size("shot1", "shot2"), text(home, R.id.tv_picture_screenshots_size))
        assertEquals("扫描完成，可放心安全管理", text(home, R.id.tv_scan_tips))
        // All three cards come from a single media query.
        assertEquals(1, Pictures.media.scans)
        // As these assertions show, type 1000 holds the similar set, type 2000 the duplicates and
        // type 3000 the screenshots.
        assertEquals(setOf("alike1", "alike2", "equal1", "equal2"), stored(1000))
        assertEquals(setOf("equal1", "equal2"), stored(2000))
        assertEquals(setOf("shot1", "shot2"), stored(3000))
    }

    @Test
    fun comingBackToTheAnalysisPageDoesNotScanAgain() {
        val page = Robolectric.buildActivity(RenmeRenActivity::class.java).setup()
        settle(page.get().getViewModel().viewModelScope)
        // Pausing and resuming must not query the media store again.
        page.pause().resume()
        settle(page.get().getViewModel().viewModelScope)
        assertEquals(1, Pictures.media.scans)
    }

    @Test
    fun picturesGoneFromThePhoneLeaveTheStore() {
        scan()
        // Emptying the provider's table makes the second scan find no pictures, and every stored
        // type must then be cleared.
        Pictures.media.db.delete("images", null, null)
        scan()
        assertEquals(emptySet<String>(), stored(1000) + stored(2000) + stored(3000))
    }

    @Test
    fun aDatabaseKeptFromVersionOneOpensForTheScan() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("xm_database")
        file.parentFile!!.mkdirs()
        // Writes a version 1 database file with only two older tables, which Room must open before
        // the scan can store its rows.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE clean_table (date TEXT NOT NULL, size REAL NOT NULL, PRIMARY KEY(date))")
            execSQL("CREATE TABLE boost_table (date TEXT NOT NULL, percentage REAL NOT NULL, PRIMARY KEY(date))")
            version = 1
            close()
        }
        scan()
        assertEquals(setOf("shot1", "shot2"), stored(3000))
    }

    @Test
    fun similarAndDuplicateListsGroupSelectKeepBestDeleteAndLoadMore() {
        val home = scan()
        // Within a group the newer picture comes first, so equal2 precedes equal1.
        assertEquals(setOf(listOf("equal2", "equal1")), groups(openList(home, R.id.cl_picture_same)))
        val list = openList(home, R.id.cl_picture_similar)
        val button = list.binding.confirmButton
        assertEquals(setOf(listOf("alike2", "alike1"), listOf("equal2", "equal1")), groups(list))
        // By default the older picture of each group is picked, so the label counts 2 and sums
        // alike1 and equal1.
        assertEquals("删除2张 (${size("alike1", "equal1")})", button.text)
        // the one page was followed by an empty one, which ends loading more
        assertEquals(2, list.viewModel.page)
        assertFalse(list.getAdapter().loadMoreEnabled)

        val equals = list.getAdapter().data.indexOfFirst { it.list[0].filePath.endsWith("equal2.png") }
        // Ticking the kept equal2 adds it, which makes 3 pictures.
        tile(list.binding.list, equals, 0).findViewById<View>(R.id.iv_is_select)!!.performClick()
        settle(list)
        assertEquals("删除3张 (${size("alike1", "equal1", "equal2")})", button.text)
        // Turning keep best off clears the picks and disables the button; turning it back on
        // restores the default picks.
        list.binding.checkBox.performClick()
        settle(list)
        assertEquals("删除", button.text)
        assertFalse(button.isEnabled)
        list.binding.checkBox.performClick()
        settle(list)
        assertEquals("删除2张 (${size("alike1", "equal1")})", button.text)
        // Select all picks all four pictures, and a second tap clears them.
        list.findViewById<View>(R.id.tv_select_all)!!.performClick()
        assertEquals("删除4张 (${size("alike1", "alike2", "equal1", "equal2")})", button.text)
        list.findViewById<View>(R.id.tv_select_all)!!.performClick()
        assertEquals("删除", button.text)
        // Two keep-best toggles bring back the default picks of alike1 and equal1 before the
        // delete.
        list.binding.checkBox.performClick()
        list.binding.checkBox.performClick()
        settle(list)

        button.performClick()
        // The latest dialog is the delete confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        settle(list)
        assertFalse(files["alike1"]!!.exists() || files["equal1"]!!.exists())
        assertTrue(files["alike2"]!!.exists() && files["equal2"]!!.exists())
        assertEquals(setOf("alike2", "equal2"), stored(1000))
        assertEquals(setOf("equal2"), stored(2000))
        // Each group keeps only its surviving picture.
        assertEquals(setOf(listOf("alike2"), listOf("equal2")), groups(list))
        assertEquals("删除", button.text)
    }

    @Test
    fun phoneShotListSelectsDeletesAndLoadsMore() {
        val home = scan()
        // 60 older screenshots of one day: the first page holds the two new ones and 58 old ones
        db { dao -> repeat(60) { dao.insert(ImageFile(File(Pictures.dir, "Screenshots/old$it.png").path, 3000, 100, "", "2020年01月01日", 1000L + it)) } }
        home.findViewById<View>(R.id.cl_picture_screenshots)!!.performClick()
        val list = Robolectric.buildActivity(ScreenshotsPictureListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle(list)
        val data = list.adapter.data
        // two days on the first page, the rest of the old day appended by loading more
        val today = data.indexOfFirst { names(it)[0] == "shot2" }
        assertEquals(listOf("shot2", "shot1"), names(data[today]))
        assertEquals(3, data.size)
        assertTrue(names(data[2]).contains("old0"))
        // All 60 old pictures appear exactly once across the two old-day groups.
        assertEquals(60, data.filter { it !== data[today] }.flatMap(::names).distinct().size)
        val button = list.binding.actionButton

        // A long press on the first tile starts selection with shot2.
        tile(list.binding.listView, today, 0).findViewById<View>(R.id.riv_image)!!.performLongClick()
        settle(list)
        assertEquals("删除1张 (${size("shot2")})", button.text)
        tile(list.binding.listView, today, 1).findViewById<View>(R.id.iv_is_select)!!.performClick()
        settle(list)
        assertEquals("删除2张 (${size("shot1", "shot2")})", button.text)
        list.binding.descText.performClick()
        // Select all covers 62 pictures: the two scanned shots plus 60 old ones of 100 bytes each,
        // 6000 bytes in all.
        assertEquals("删除62张 (${ConvertUtils.byte2FitMemorySize(files["shot1"]!!.length() + files["shot2"]!!.length() + 6000, 1)})", button.text)
        // descText changes its label while everything is selected, and a second tap clears the
        // selection.
        assertEquals("取消", list.binding.descText.text)
        list.binding.descText.performClick()
        assertEquals("删除", button.text)
        settle(list)
        tile(list.binding.listView, today, 0).findViewById<View>(R.id.riv_image)!!.performLongClick()
        settle(list)
        tile(list.binding.listView, today, 1).findViewById<View>(R.id.iv_is_select)!!.performClick()
        settle(list)

        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        settle(list)
        assertFalse(files["shot1"]!!.exists() || files["shot2"]!!.exists())
        assertEquals(60, stored(3000).size)
        assertFalse(stored(3000).contains("shot1") || stored(3000).contains("shot2"))
        // After both new shots are deleted, one group holding all 60 old pictures is left.
        assertEquals(listOf(60), list.adapter.data.map { it.list.size })
    }

    @Test
    fun shotsOfALaterPageComeUnselected() {
        val list = openShots()
        // one picture picked, then the second page arrives
        tile(list.binding.listView, 0, 0).findViewById<View>(R.id.riv_image)!!.performLongClick()
        // Scrolling to the last row loads the second page.
        scrollToEnd(list.binding.listView)
        settle(list)
        // 65 is the two scanned shots plus 63 old ones; the picture picked earlier stays the only
        // one selected.
        assertEquals(65, list.adapter.data.sumOf { it.list.size })
        assertEquals("删除1张 (${ConvertUtils.byte2FitMemorySize(list.adapter.data[0].list[0].fileSize, 1)})", list.binding.actionButton.text)
        delete(list.binding.actionButton)
        settle(list)
        // 65 - 1 = 64 rows stay stored.
        assertEquals(64, stored(3000).size)
    }

    @Test
    fun similarPageAfterKeepBestOffComesUnselected() {
        val list = openBursts()
        // keep best off, then the second page arrives
        list.binding.checkBox.performClick()
        scrollToEnd(list.binding.list)
        settle(list)
        // 72 pictures are the 2 scanned pairs plus 34 burst pairs; with keep best off, nothing on
        // the new page is picked.
        assertEquals(72, list.getAdapter().data.sumOf { it.list.size })
        assertEquals("删除", list.binding.confirmButton.text)
        assertFalse(list.binding.confirmButton.isEnabled)
    }

    @Test
    fun similarPageAfterSelectAllCancelledComesUnselected() {
        val list = openBursts()
        val selectAll = list.findViewById<View>(R.id.tv_select_all)!!
        selectAll.performClick()
        selectAll.performClick()
        scrollToEnd(list.binding.list)
        settle(list)
        assertEquals(72, list.getAdapter().data.sumOf { it.list.size })
        assertTrue(list.getAdapter().data.flatMap { it.list }.none { it.isSelected })
        assertFalse(list.binding.confirmButton.isEnabled)
    }

    @Test
    fun similarListShowsTheNextPageAfterADelete() {
        val list = openBursts()
        // the first page holds 30 pairs, one of each selected; the second page comes after the delete
        assertTrue(list.binding.confirmButton.text.startsWith("删除30张"))
        delete(list.binding.confirmButton)
        settle(list)
        scrollToEnd(list.binding.list)
        settle(list)
        // 72 - 30 deleted leaves 42 stored, and after loading more the list shows exactly those.
        assertEquals(42, stored(1000).size)
        assertEquals(stored(1000), list.getAdapter().data.flatMap(::names).toSet())
    }

    @Test
    fun shotSelectionStartsAfreshAfterADelete() {
        val list = openShots()
        val button = list.binding.actionButton
        tile(list.binding.listView, 0, 0).findViewById<View>(R.id.riv_image)!!.performLongClick()
        settle(list)
        tile(list.binding.listView, 0, 1).findViewById<View>(R.id.iv_is_select)!!.performClick()
        delete(button)
        settle(list)
        // nothing is selected now: one picture ticked is one picture deleted
        assertEquals("删除", button.text)
        assertFalse(button.isEnabled)
        // Both new shots are gone, so tile 0 is now an old picture of 100 bytes.
        tile(list.binding.listView, 0, 0).findViewById<View>(R.id.iv_is_select)!!.performClick()
        settle(list)
        assertEquals("删除1张 (${ConvertUtils.byte2FitMemorySize(100, 1)})", button.text)
        delete(button)
        settle(list)
        // 65 - 2 - 1 = 62 rows stay stored.
        assertEquals(62, stored(3000).size)
    }

    @Test
    fun shotsLeftAfterDeletingAWholePageShow() {
        val list = openShots()
        // descText selects every loaded picture; the first page holds 60 of the 65, so 5 remain
        // and are shown after the delete, and descText gets its first label back.
        list.binding.descText.performClick()
        delete(list.binding.actionButton)
        settle(list)
        assertEquals(5, stored(3000).size)
        assertEquals(stored(3000), list.adapter.data.flatMap(::names).toSet())
        assertEquals("全选", list.binding.descText.text)
    }

    private fun scan(): RenmeRenActivity {
        val home = Robolectric.buildActivity(RenmeRenActivity::class.java).setup().get()
        settle(home.getViewModel().viewModelScope)
        return home
    }

    /** The screenshots list over two pages and three days: the two scanned and 63 older ones. */
    private fun openShots(): ScreenshotsPictureListActivity {
        val home = scan()
        // it / 40 puts old0 to old39 on one day and old40 to old62 on the next, which makes three
        // days with the scanned shots.
        db { dao -> repeat(63) { dao.insert(ImageFile(File(Pictures.dir, "Screenshots/old$it.png").path, 3000, 100, "", "2020年01月0${1 + it / 40}日", 1000L + it)) } }
        home.findViewById<View>(R.id.cl_picture_screenshots)!!.performClick()
        val list = Robolectric.buildActivity(ScreenshotsPictureListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle(list)
        return list
    }

    /** The similar list over two pages: the two scanned pairs and 34 older pairs of burst pictures. */
    private fun openBursts(): RenmeRenListActivity {
        val home = scan()
        // The group key burst${it / 2} pairs old pictures 0 and 1, 2 and 3 and so on, which gives
        // 34 pairs of type 1000.
        db { dao -> repeat(68) { dao.insert(ImageFile(File(Pictures.dir, "DCIM/burst$it.png").path, 1000, 100, "", "burst${it / 2}", 1000L + it)) } }
        return openList(home, R.id.cl_picture_similar)
    }

    private fun scrollToEnd(view: RecyclerView) = view.scrollToPosition(view.adapter!!.itemCount - 1)

    private fun delete(button: View) {
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
    }

    private fun openList(home: Activity, card: Int): RenmeRenListActivity {
        home.findViewById<View>(card)!!.performClick()
        val list = Robolectric.buildActivity(RenmeRenListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle(list)
        return list
    }

    /**
     * Waits on both the view model's and the activity's coroutines, since list loading and
     * selection may run in either.
     */
    private fun settle(list: RenmeRenListActivity) = settle(list.viewModel.viewModelScope, list.lifecycleScope)

    private fun settle(list: ScreenshotsPictureListActivity) = settle(list.selectionState.viewModelScope, list.lifecycleScope)

    /** Runs the main looper until the screen's background work is done. */
    private fun settle(vararg scopes: CoroutineScope) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A job with no children has no running coroutine; the looper is idled again and
            // rechecked because idling can launch new work.
            if (scopes.all { it.coroutineContext[Job]!!.children.none() }) {
                shadowOf(Looper.getMainLooper()).idle()
                if (scopes.all { it.coroutineContext[Job]!!.children.none() }) return
            }
            // Up to 500 rounds of 20 ms pass before the test fails.
            Thread.sleep(20)
        }
        fail("background work did not finish")
    }

    /**
     * The outer position picks the group, and the inner rv_picture_list position picks the picture
     * within it.
     */
    private fun tile(list: RecyclerView, group: Int, item: Int): View =
        list.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<RecyclerView>(R.id.rv_picture_list)!!
            .findViewHolderForAdapterPosition(item)!!.itemView

    private fun names(group: DatePictureInfo) = group.list.map { File(it.filePath).nameWithoutExtension }

    private fun groups(list: RenmeRenListActivity) = list.getAdapter().data.map(::names).toSet()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun size(vararg names: String) = ConvertUtils.byte2FitMemorySize(names.sumOf { files[it]!!.length() }, 1)

    /**
     * Reads up to 100 rows of one type, more than any test stores, as file names without
     * extension.
     */
    private fun stored(type: Int) = db { dao -> dao.getByTypePaged(type, 100, 0).map { File(it.filePath).nameWithoutExtension }.toSet() }

    /** The database refuses the main thread. */
    private fun <T> db(block: (ImageFileDaoImpl) -> T): T {
        var result: T? = null
        // A new thread satisfies Room's main-thread check, and join makes the result visible here.
        Thread { result = block(XmRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).imageFileDao()) }.apply { start(); join() }
        return result!!
    }
}
