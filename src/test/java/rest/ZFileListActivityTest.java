/*
 * Drives the picker's list screen through the ListView of its fragment tagged ZFileListFragment,
 * whose adapter items are file names. One test builds a small folder tree, enters a subfolder,
 * goes back and picks a file, then checks the result intent. The other test starts at a missing
 * folder and expects setup to throw.
 */
package rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.content.ZFileException;
import com.zp.z_file.ui.ZFileListActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The file picker's list screen: browse from the start folder and hand back the picked file. */
@RunWith(RobolectricTestRunner.class)
public class ZFileListActivityTest {

    private static Intent open(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), ZFileListActivity2.class).putExtra("fileStartPath", path);
    }

    private static List<String> shown(ZFileListActivity2 activity) {
        // The fragment's root view is cast straight to ListView, and every adapter item is read as
        // a String in adapter order.
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("ZFileListFragment").getView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    private static void tap(ZFileListActivity2 activity, String name) {
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("ZFileListFragment").getView();
        int position = shown(activity).indexOf(name);
        // The position also serves as the row id; the view is null because only the list's click
        // handling is driven.
        list.performItemClick(null, position, position);
    }

    @Test
    public void browsesFoldersAndReturnsThePickedFile() throws IOException {
        File root = new File(Environment.getExternalStorageDirectory(), "Picker");
        File docs = new File(root, "Docs");
        // mkdirs and createNewFile return false when the entry already exists, so these asserts
        // also catch leftovers.
        assertTrue(docs.mkdirs());
        assertTrue(new File(docs, "a.txt").createNewFile());
        File picked = new File(root, "b.txt");
        assertTrue(picked.createNewFile());

        ZFileListActivity2 activity = Robolectric.buildActivity(ZFileListActivity2.class, open(root.getPath())).setup().get();
        // Only direct children of root appear; a.txt inside Docs does not.
        assertEquals(List.of("Docs", "b.txt"), shown(activity));
        tap(activity, "Docs");
        assertEquals(List.of("a.txt"), shown(activity));
        // Back returns to the parent folder instead of finishing the screen.
        activity.onBackPressed();
        assertEquals(List.of("Docs", "b.txt"), shown(activity));

        tap(activity, "b.txt");
        ShadowActivity shadow = shadowOf(activity);
        // Picking a file sets result code 4097 and a parcelable list holding that one file's bean,
        // then finishes the screen.
        assertEquals(4097, shadow.getResultCode());
        ArrayList<ZFileBean> result = shadow.getResultIntent().getParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA");
        assertEquals(1, result.size());
        assertEquals(picked.getPath(), result.get(0).getFilePath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAStartFolderThatDoesNotExist() {
        String missing = new File(Environment.getExternalStorageDirectory(), "gone").getPath();
        // The exception escapes setup itself, so no activity is returned.
        ZFileException error = assertThrows(ZFileException.class,
                () -> Robolectric.buildActivity(ZFileListActivity2.class, open(missing)).setup());
        // The message is the path followed by " not exist".
        assertEquals(missing + " not exist", error.getMessage());
    }
}
