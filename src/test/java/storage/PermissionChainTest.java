/*
 * Checks PermissionCheckTask on a FileAnalysisActivity, with flags seeded in MmkvStore. Running
 * the task shows a dialog, and confirming it starts PermissionGuideActivity with the permissions
 * to ask for. Results are fed straight to that activity's "XXPermissions" fragment, and each
 * outcome is appended to answers by the task's callback. The first test grants, then revokes and
 * reruns the task, expecting false with no new request within the day. The second test refuses on
 * the strip and expects false.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baffle.gtsdeclare.R;
import com.galvatro.tool.utils.permission.PermissionGuideActivity;
import com.mc.filemanager.activity.FileAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.image.scan.MmkvStore;
import app.fileviewer.handlers.PermissionCheckTask;

/** The storage check other pages run (PermissionCheckTask): ask, request through the strip, then wait a day. */
@RunWith(RobolectricTestRunner.class)
public class PermissionChainTest {

    @Test
    public void asksThroughTheStripAtMostOnceADay() {
        Application app = RuntimeEnvironment.getApplication();
        // Both flags and a zero last-request time for the write permission are seeded before every
        // task run.
        MmkvStore.store.encode("key_review_model", true);
        MmkvStore.store.encode("nature_request_write_permission", true);
        MmkvStore.saveLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L);
        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        new PermissionCheckTask(activity, granted -> { answers.add(granted); return null; }).run();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), request.getComponent().getClassName());
        // Two permissions are requested together, and the same list becomes the array passed back
        // with the results.
        assertEquals(2, request.getStringArrayListExtra("EXTRA_PERMISSIONS").size());

        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, request).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] asked = request.getStringArrayListExtra("EXTRA_PERMISSIONS").toArray(new String[0]);
        // Request code 1024 and the results go straight to the fragment's
        // onRequestPermissionsResult, taking the place of the system callback.
        guide.getFragmentManager().findFragmentByTag("XXPermissions")
                .onRequestPermissionsResult(1024, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), answers);
        assertTrue(guide.isFinishing());
        // A grant must leave a nonzero time under the write permission, which the second run falls
        // within.
        assertTrue(MmkvStore.getLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L) > 0);

        // Taken back within the day: the user is sent to the settings instead of asked again.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // With both permissions revoked and a recent stored time, confirming must report false and
        // start nothing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new PermissionCheckTask(activity, granted -> { answers.add(granted); return null; }).run();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of(true, false), answers);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusalForGoodOnTheStripIsReportedAsRefused() {
        MmkvStore.store.encode("key_review_model", true);
        MmkvStore.store.encode("nature_request_write_permission", true);
        MmkvStore.saveLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0L);
        FileAnalysisActivity activity = Robolectric.buildActivity(FileAnalysisActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        new PermissionCheckTask(activity, granted -> { answers.add(granted); return null; }).run();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // This time no permissions are granted before the denied results are delivered.
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, request).setup().get();
        String[] asked = request.getStringArrayListExtra("EXTRA_PERMISSIONS").toArray(new String[0]);
        // No rationale is due after the refusal, which the strip reads as "never ask again".
        guide.getFragmentManager().findFragmentByTag("XXPermissions")
                .onRequestPermissionsResult(1024, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A single false is expected, with no second callback.
        assertEquals(List.of(false), answers);
    }
}
