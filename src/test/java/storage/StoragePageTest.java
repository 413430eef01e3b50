/*
 * Builds FileAnalysisActivity under Robolectric after writing real files to the emulated external
 * storage and installing packages through the package manager shadow, then runs the main looper
 * until the page's background work shows its results. setUp clears the process-wide scanner and
 * size manager and resets two flags in MmkvStore.store, so each test starts from the same state.
 * Helpers write files of exact sizes, wait with a timeout, read row texts and force a RecyclerView
 * layout so that rows exist to read and click. The tests cover the storage totals and category
 * sizes, the installed-app count, the APK scan on a package broadcast, row navigation, the entry
 * card, and the storage permission dialog with its guide strip.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baffle.gtsdeclare.R;
import com.evbedex.base.view.FileAnalysisView;
import com.galvatro.tool.utils.permission.PermissionGuideActivity;
import com.mc.filemanager.activity.AudioListActivity;
import com.mc.filemanager.activity.FileAnalysisActivity;
import com.mc.filemanager.activity.ImageFolderActivity;
import com.mc.filemanager.activity.MimeTypesActivity;
import com.mc.filemanager.activity.RenmeRenActivity;
import com.mc.filemanager.view.SpaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.apk.manager.ApkScanner;
import app.apk.manager.AppSizeManager;
import app.core.image.config.Constants;
import app.core.image.scan.MmkvStore;
import app.core.image.scan.SizeFormatter;
import app.ui.dialog.listener.LocationAskDialog;
import storage.apk.storage.common.common.common.documents.ApkInfo;

/** The storage page in FileAnalysisActivity, on files and packages put into Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class StoragePageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The managers are process-wide; each test has a new application.
        AppSizeManager.instance = null;
        ApkScanner.instance = null;
        // The APK folder is read once per class loader, possibly in an earlier test's storage.
        Constants.apkDir = Environment.getExternalStorageDirectory().getPath();
        // Tests that need the apps row set this to false first; with it true the page lists 4 rows
        // (eachRowOpensItsScreen), and with it false a fifth row, the apps row, follows at
        // position 4.
        MmkvStore.store.encode("key_review_model", true);
        // Starts false in every test so the page offers the storage dialog;
        // refusedPermissionShowsTheDialogAndTheStrip checks that confirming the dialog turns it
        // true.
        MmkvStore.store.encode("nature_request_write_permission", false);
    }

    /**
     * Grants both storage permissions on the shadow application before the page is built, so the
     * page can scan; the two permission tests skip this call and get the dialog instead.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes length zero bytes at path under the external storage root, making the parent folders
     * first and truncating any earlier file, so the file's size is exactly length; the File is
     * returned for tests that compare paths.
     */
    private static File file(String path, int length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }

    /**
     * Polls done, running queued main-looper work each round so results posted by background scans
     * reach the views, and sleeping 50 ms so those threads can move on; it fails with "timed out"
     * once 15 seconds pass while done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Reads the tv_name label inside the summary row identified by rowId, such as R.id.ly_picture.
     */
    private static String text(FileAnalysisActivity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.tv_name)).getText().toString();
    }

    private static RecyclerView list(FileAnalysisActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_file);
        // Measures and lays out at a fixed 1080 by 1920 on every call, so rows for newly loaded
        // data are bound; findViewByPosition gives null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Joins the row's name and description with one space, for example "视频 总计存储视频1个".
        return ((TextView) row.findViewById(R.id.item_tv_file)).getText() + " " + ((TextView) row.findViewById(R.id.tv_desc)).getText();
    }

    @Test
    public void showsTotalsAndCategorySizes() throws Exception {
        grantStorage();
        long total = 100_000;
        long free = 40_000;
        StorageStatsManager stats = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        // The default volume reports 100000 bytes in all and 40000 free, so 60000 are in use.
        shadowOf(stats).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, free, total);
        // One file per category, 11000 bytes in all; each label below must show its own file's
        // size.
        file("DCIM/photo.jpg", 5000);
        file("Movies/clip.mp4", 3000);
        file("Music/song.mp3", 2000);
        file("Documents/report.pdf", 1000);

        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        // All four labels are awaited together because the sizes only arrive after setup, from
        // background work.
        await(() -> text(activity, R.id.ly_picture).equals("图片: " + SizeFormatter.formatBytes(5000))
                && text(activity, R.id.ly_document).equals("文档: " + SizeFormatter.formatBytes(1000))
                && text(activity, R.id.ly_vidoe).equals("视频: " + SizeFormatter.formatBytes(3000))
                && text(activity, R.id.ly_voice).equals("音频: " + SizeFormatter.formatBytes(2000)));

        String totals = ((TextView) activity.findViewById(R.id.tv_total_storage)).getText().toString();
        assertEquals("总计：" + SizeFormatter.formatBytes(total) + " / 剩余: " + SizeFormatter.formatBytes(free), totals);
        // Only the first row is awaited; once it has its text, rows 1 to 3 are read directly in
        // the order videos, audio, documents.
        await(() -> rowText(list(activity), 0).equals("图片 总计存储图片1张"));
        assertEquals("视频 总计存储视频1个", rowText(list(activity), 1));
        assertEquals("音频 总计存储音频1个", rowText(list(activity), 2));
        assertEquals("文档 总计存储文档1个", rowText(list(activity), 3));

        // "Other" is the used space beyond the categories; each bar segment is its share of the total.
        long other = total - free - 11000;
        // With the numbers above, other = 100000 - 40000 - 11000 = 49000 bytes.
        await(() -> text(activity, R.id.ly_download).equals("其他: " + SizeFormatter.formatBytes(other)));
        SpaceView bar = activity.findViewById(R.id.space_view);
        float width = bar.viewWidth;
        // A zero width would make every segment zero and pass trivially; with width W, audio is
        // 0.02 W, documents 0.01 W, free 0.4 W and other 0.49 W.
        assertTrue(width > 0);
        assertEquals(2000f / total * width, bar.audioWidth, 1e-3);
        assertEquals(1000f / total * width, bar.documentWidth, 1e-3);
        assertEquals((float) free / total * width, bar.freeWidth, 1e-3);
        assertEquals((float) other / total * width, bar.otherWidth, 1e-3);
    }

    @Test
    public void countsInstalledAppsWithTheirSize() throws Exception {
        // Turned off here so that the apps row is listed.
        MmkvStore.store.encode("key_review_model", false);
        grantStorage();
        install("com.example.notes", file("apps/notes.apk", 4000), 0);
        install("com.example.maps", file("apps/maps.apk", 6000), 0);
        // The system package is left out: the label sums only 4000 + 6000 = 10000 bytes and the
        // row counts 2 apps.
        install("com.example.system", file("apps/system.apk", 9000), ApplicationInfo.FLAG_SYSTEM);

        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        await(() -> text(activity, R.id.ly_apk).equals("应用:" + SizeFormatter.formatBytes(10000)));
        // Waits for the fifth row, position 4, which is the apps row once review mode is off.
        await(() -> list(activity).getAdapter().getItemCount() == 5 && rowText(list(activity), 4).equals("应用 总计安装应用2个"));

        // The apps row asks the router for the app manager page, which no file declares.
        list(activity).getLayoutManager().findViewByPosition(4).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers a package whose sourceDir points at a written file; in the test above the expected
     * total equals those files' lengths, and FLAG_SYSTEM in flags keeps a package out of the
     * count.
     */
    private void install(String packageName, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsApkFilesWhenAPackageChanges() throws Exception {
        MmkvStore.store.encode("key_review_model", false);
        grantStorage();
        // A 500-byte APK in Download is the only APK the scan should report.
        File apk = file("Download/game.apk", 500);
        List<Message> lists = new ArrayList<>();
        // The registry holds its handlers weakly, so this one is kept until the end.
        Handler receiver = new Handler(Looper.getMainLooper(), msg -> lists.add(Message.obtain(msg)));
        // Registered under id 20401 on the scanner before the page is built, so the first list the
        // scanner sends is captured.
        ApkScanner.getInstance(app).registry.register(20401, receiver);

        Robolectric.buildActivity(FileAnalysisActivity.class).setup();
        // Runs the page's queued start-up work before the broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // A package-added broadcast makes the scanner send a list of found APKs; only the first
        // message is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        await(() -> !lists.isEmpty());
        List<?> found = (List<?>) lists.get(0).obj;
        assertEquals(1, found.size());
        assertEquals(apk.getPath(), ((ApkInfo) found.get(0)).path);
        // Drops any messages still queued for this handler so they cannot reach lists after the
        // test.
        receiver.removeCallbacksAndMessages(null);
    }

    @Test
    public void eachRowOpensItsScreen() {
        grantStorage();
        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity);
        // Four rows, since setUp leaves review mode on.
        assertEquals(4, list.getAdapter().getItemCount());
        // screens and types are parallel by row position; a null type means the intent carries no
        // show_mimetype extra.
        Class<?>[] screens = {ImageFolderActivity.class, MimeTypesActivity.class, AudioListActivity.class, MimeTypesActivity.class};
        String[] types = {null, "videos", null, "all_documents"};
        for (int i = 0; i < screens.length; i++) {
            list.getLayoutManager().findViewByPosition(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent only.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("show_mimetype"));
        }
        activity.findViewById(R.id.cl_renme_ren).performClick();
        assertEquals(RenmeRenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCardOpensThePage() {
        FileAnalysisActivity host = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        // The card is built with the page as its context, so its click is recorded as started from
        // the page; no storage grant is needed for this.
        FileAnalysisView card = new FileAnalysisView(host, null);
        card.findViewById(R.id.cl_file_analysis).performClick();
        assertEquals(FileAnalysisActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionShowsTheDialogAndTheStrip() {
        // Storage is not granted here, so setup shows the dialog.
        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LocationAskDialog && dialog.isShowing());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(MmkvStore.getBoolean("nature_request_write_permission", false));
        // Advances main-looper time by 200 ms so that work delayed after the confirm click gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent strip = null;
        // Drains every started intent and keeps the guide one; intents without a component are
        // passed over by the null check.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (PermissionGuideActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                strip = next;
            }
        }
        assertNotNull(strip);
        // The captured intent builds the guide so its text can be compared with
        // stroge_permission_tips.
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, strip).setup().get();
        assertEquals(app.getString(R.string.stroge_permission_tips), ((TextView) guide.findViewById(R.id.text)).getText().toString());

        // Refused: the user is sent to the settings, and the answered dialog is not shown again.
        android.app.Fragment request = activity.getFragmentManager().findFragmentByTag("XXPermissions");
        // Delivers the answer by hand under request code 1024, the code the stub's fragment
        // checks, with -1 (PackageManager.PERMISSION_DENIED) for both permissions.
        request.onRequestPermissionsResult(1024, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1, -1});
        assertEquals("请打开设置页授予存储权限", ShadowToast.getTextOfLatestToast());
        ActivityController<FileAnalysisActivity> again = Robolectric.buildActivity(FileAnalysisActivity.class).setup();
        // Passes if the newest dialog belongs to another activity or is not showing.
        assertFalse(ShadowDialog.getLatestDialog().getOwnerActivity() == again.get() && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingRightAfterTheRequestOpensNoStrip() {
        // Without a storage grant the page shows the dialog, and its confirm button is clicked at
        // once.
        ActivityController<FileAnalysisActivity> page = Robolectric.buildActivity(FileAnalysisActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The page is destroyed before the 200 ms pass; no intent started afterwards may be the
        // guide.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (Intent next; (next = shadowOf(page.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PermissionGuideActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }
}
