/*
 * Robolectric tests of the home tab and the recent-files screen. Files are written into
 * Robolectric's external storage, and recent ones are also inserted into a ContentProvider
 * registered under the media authority, which keeps rows in an in-memory SQLite files table. Each
 * test grants or withholds storage permission, builds MainActivity, takes the first tab's view,
 * then taps entries and checks category counts, the recent grid, the no-data panel, started
 * intents, dialogs and toasts. await and open pump the main looper so background loading and click
 * handlers get to run.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.oubin.activity.MainActivity;
import com.baffle.gtsdeclare.R;
import com.galvatro.tool.utils.permission.PermissionGuideActivity;
import com.mc.filemanager.activity.AudioListActivity;
import com.mc.filemanager.activity.FileAnalysisActivity;
import com.mc.filemanager.activity.ImageFolderActivity;
import com.mc.filemanager.activity.MimeTypesActivity;
import com.mc.filemanager.activity.RecentFilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.core.image.scan.MmkvStore;
import app.gallery.HomeFragment;

/** The home page (first tab) and the recent-files screen, on files put into Robolectric's storage and media store. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The media store of the test: one files table, answered as MediaStore answers. */
    public static class MediaProvider extends ContentProvider {
        /**
         * create(null) opens an in-memory database, so each provider instance starts empty.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Columns follow MediaStore names: path, title, size in bytes and modification time in
            // seconds.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Passes projection, selection and sort straight to SQLite, so the screen's own query
            // runs as written.
            return db.query("files", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private MediaProvider media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Stores 0 under the write-storage permission name in MmkvStore before every test.
        MmkvStore.saveLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L);
    }

    private void grantStorage() {
        // Without this call the app holds neither storage permission; the no-permission tests
        // leave it out.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a file on the storage and, when recent, puts it into the media store, modified now. */
    private File file(String path, boolean recent) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file holds 100 zero bytes, which is also the _size stored for it.
            out.write(new byte[100]);
        }
        if (recent) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("title", file.getName());
            values.put("_size", file.length());
            // date_modified is in seconds: 12,345 ms since the epoch becomes 12.
            values.put("date_modified", System.currentTimeMillis() / 1000);
            media.insert(Uri.parse("content://media/external/file"), values);
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 seconds, pumping the main looper and sleeping 20 ms between checks so
        // background loaders can finish; otherwise fails with timed out.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first tab of the main screen. */
    private static View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the first tab's fragment by the tag f0 and returns its view; the cast throws if
        // that tag holds another fragment type.
        return ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0")).requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The activity the tap on view id starts, or null. */
    private Intent open(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing, which the no-permission test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsCategoryCounts() throws Exception {
        grantStorage();
        // None of these rows go into the media store, yet the counts must reach audio 2 (mp3,
        // flac), video 1, images 3 (jpg, png, gif) and documents 1.
        file("Music/a.mp3", false);
        file("Music/b.flac", false);
        file("Movies/c.mp4", false);
        file("DCIM/x.jpg", false);
        file("Pictures/y.png", false);
        file("Pictures/z.gif", false);
        file("Documents/r.pdf", false);

        View page = home();
        // The counts fill in after the page is built, so the check is polled.
        await(() -> text(page, R.id.tvAudioNum).equals("2") && text(page, R.id.tvVideoNum).equals("1")
                && text(page, R.id.tvImageNum).equals("3") && text(page, R.id.tvDocumentNum).equals("1"));
    }

    @Test
    public void fillsRecentImagesFromTheMediaStore() throws Exception {
        grantStorage();
        file("DCIM/x.jpg", true);
        file("DCIM/y.png", true);
        file("Documents/r.pdf", true);

        View page = home();
        RecyclerView grid = page.findViewById(R.id.rv_home_recent_files);
        // Checked right after home() returns: the two images of the three recent rows fill the
        // grid, the pdf does not, and the no-data panel is hidden.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.clNoData).getVisibility());
    }

    @Test
    public void eachCategoryOpensItsScreen() throws Exception {
        grantStorage();
        View page = home();

        // Videos and documents share MimeTypesActivity and differ only in the show_mimetype extra.
        Intent videos = open(page, R.id.clVideo);
        assertEquals(MimeTypesActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("videos", videos.getStringExtra("show_mimetype"));
        Intent documents = open(page, R.id.clDocument);
        assertEquals(MimeTypesActivity.class.getName(), documents.getComponent().getClassName());
        assertEquals("all_documents", documents.getStringExtra("show_mimetype"));
        assertEquals(AudioListActivity.class.getName(), open(page, R.id.clAudio).getComponent().getClassName());
        assertEquals(ImageFolderActivity.class.getName(), open(page, R.id.clImage).getComponent().getClassName());
        assertEquals(RecentFilesActivity.class.getName(), open(page, R.id.cl_home_recent_files).getComponent().getClassName());
    }

    @Test
    public void storageAnalysisOpensFromHome() {
        // No permission is granted here, yet the analysis entry still starts its screen.
        Intent analysis = open(home(), R.id.cl_file_analysis);
        assertEquals(FileAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
    }

    @Test
    public void withoutPermissionShowsNoDataAndOpensNothing() throws Exception {
        file("DCIM/x.jpg", true);
        View page = home();
        assertEquals(View.VISIBLE, page.findViewById(R.id.clNoData).getVisibility());

        // Each gated entry starts nothing and shows a dialog; it is dismissed so the next tap's
        // dialog is the latest one.
        for (int id : new int[]{R.id.clVideo, R.id.clAudio, R.id.clDocument, R.id.clImage, R.id.cl_home_recent_files}) {
            assertNull(open(page, id));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.dismiss();
        }
        // The audio count is left empty.
        assertEquals("", text(page, R.id.tvAudioNum));
    }

    @Test
    public void topEntryAsksForStorageAndThenFillsThePage() throws Exception {
        file("DCIM/x.jpg", true);
        file("Music/a.mp3", false);
        View page = home();

        // The top icon first shows a dialog; confirming it starts PermissionGuideActivity.
        assertNull(open(page, R.id.ivTop));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), ask.getComponent().getClassName());
        // The user grants the permission the guide asks the system for.
        grantStorage();
        // Running the guide with the permission already granted lets the open page load: one audio
        // file and one recent image.
        Robolectric.buildActivity(PermissionGuideActivity.class, ask).setup();

        RecyclerView grid = page.findViewById(R.id.rv_home_recent_files);
        // The same page view fills in without MainActivity being rebuilt, hence the polling.
        await(() -> text(page, R.id.tvAudioNum).equals("1") && grid.getAdapter().getItemCount() == 1);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.clNoData).getVisibility());
    }

    @Test
    public void recentFileOpensByItsKind() throws Exception {
        grantStorage();
        File image = file("DCIM/x.jpg", true);
        // Three recent files of different kinds: an image, an apk and a pdf.
        file("Download/tool.apk", true);
        File document = file("Documents/r.pdf", true);
        Intent start = open(home(), R.id.cl_home_recent_files);

        RecentFilesActivity screen = Robolectric.buildActivity(RecentFilesActivity.class, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_recent_files);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The loop branches on each item's type, so it does not depend on the order the screen
        // lists them in.
        assertEquals(3, screen.recentFiles.size());

        for (int i = 0; i < 3; i++) {
            String type = screen.recentFiles.get(i).getFileType();
            // Taps land on the row's mask_item view.
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mask_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (type.equals("image_folder")) {
                Intent folder = shadowOf(app).getNextStartedActivity();
                assertEquals(MimeTypesActivity.class.getName(), folder.getComponent().getClassName());
                assertEquals("images", folder.getStringExtra("show_mimetype"));
                // An image opens its folder in MimeTypesActivity, with the folder name DCIM and
                // its full parent path.
                assertEquals("DCIM", folder.getStringExtra("folder_name"));
                assertEquals(image.getParent(), folder.getStringExtra("folder_path"));
            } else if (type.equals("APK")) {
                // An apk shows a toast with a fixed message and starts nothing.
                assertEquals("不支持打开Apk", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
                assertNull(shadowOf(app).getNextStartedActivity());
            } else {
                // A one-element array lets the lambda store the intent, since Java lambdas capture
                // only effectively final locals.
                Intent[] view = new Intent[1];
                await(() -> (view[0] = shadowOf(app).getNextStartedActivity()) != null);
                assertEquals(Intent.ACTION_VIEW, view[0].getAction());
                // Any other kind, here the pdf, gets an ACTION_VIEW intent with its path in
                // real_file_path_2 and a data uri; the wait covers a start that comes later.
                assertEquals(document.getPath(), view[0].getStringExtra("real_file_path_2"));
                assertNotNull(view[0].getData());
            }
        }
    }
}
