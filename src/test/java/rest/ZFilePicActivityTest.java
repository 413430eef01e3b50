/*
 * Checks that the picture screen hands its image view and the file named by the picFilePath extra
 * to the picker's image loader exactly once, and that tapping the picture finishes the screen. A
 * recording loader replaces the process-wide one and is undone after the test.
 */
package rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.baffle.gtsdeclare.R;
import com.zp.z_file.common.ZFileManager;
import com.zp.z_file.listener.ZFileImageListener;
import com.zp.z_file.ui.ZFilePicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.fileviewer.handlers.PickerSetup;

/** The file picker's picture screen: shows the picture it is given through the picker's image loader. */
@RunWith(RobolectricTestRunner.class)
public class ZFilePicActivityTest {

    @After
    public void restoreLoader() {
        // The picker's loader is process-wide: put back the one the app's screens set.
        PickerSetup.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsThePictureAndATapLeaves() {
        List<ImageView> views = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // The recording loader loads nothing, so the path need not exist on disk.
        ZFileManager.getInstance().setImageLoader(new ZFileImageListener() {
            @Override
            public void loadFile(ImageView imageView, File file) {
                views.add(imageView);
                files.add(file);
            }
        });
        // The extra is a plain path string, which the screen turns into a File.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZFilePicActivity.class)
                .putExtra("picFilePath", "/sdcard/DCIM/cat.jpg");

        ZFilePicActivity activity = Robolectric.buildActivity(ZFilePicActivity.class, intent).setup().get();

        ImageView picture = activity.findViewById(R.id.zfile_pic_show);
        // Exactly one load call, with the screen's zfile_pic_show view and a File built from the
        // extra's path.
        assertEquals(1, views.size());
        assertSame(picture, views.get(0));
        assertEquals(new File("/sdcard/DCIM/cat.jpg"), files.get(0));
        picture.performClick();
        assertTrue(activity.isFinishing());
    }
}
