/*
 * Checks that package added and removed broadcasts reach two app-wide singletons. The APK scanner
 * posts one PackageEventTask per broadcast to its work handler. The app size manager notifies the
 * handlers registered in its registry. Both singletons are cleared before each test so that they
 * bind to the fresh application.
 */
package rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.apk.manager.ApkScanner;
import app.apk.manager.AppSizeManager;
import app.apk.manager.PackageEventTask;

/** The package receivers of the app manager and the APK scanner, fed by the system's package broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The managers are process-wide; each test has a new application.
        AppSizeManager.instance = null;
        ApkScanner.instance = null;
    }

    @Test
    public void installedAndRemovedPackagesReachTheApkScannersTask() {
        ApkScanner scanner = ApkScanner.getInstance(app);
        List<Runnable> posted = new ArrayList<>();
        // post and sendMessage route through sendMessageAtTime, so this override records each
        // posted Runnable and returns true without running it, which leaves the tasks to be
        // inspected.
        scanner.workHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                posted.add(msg.getCallback());
                return true;
            }
        };

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        // Robolectric delivers the broadcasts to registered receivers when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        // One task per broadcast, in sending order, each holding the scanner and the broadcast's
        // intent.
        assertEquals(2, posted.size());
        PackageEventTask added = (PackageEventTask) posted.get(0);
        PackageEventTask removed = (PackageEventTask) posted.get(1);
        assertEquals(scanner, added.scanner);
        assertEquals("package:com.example.game", added.intent.getDataString());
        assertEquals(Intent.ACTION_PACKAGE_REMOVED, removed.intent.getAction());
        assertEquals("package:com.example.old", removed.intent.getDataString());
    }

    @Test
    public void aRemovedPackageReachesTheAppManagersListeners() throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        // The callback records each message's what code on the main looper.
        Handler listener = new Handler(Looper.getMainLooper(), msg -> codes.add(msg.what));
        AppSizeManager.getInstance(app).registry.register(20202, listener);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));

        // The manager's reaction may run off the main thread, so the main looper is idled and
        // polled every 50 ms for up to 15 seconds.
        long end = System.currentTimeMillis() + 15_000;
        while (codes.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of(20202), codes);
        // Drops any messages still queued so that they cannot run into the next test.
        listener.removeCallbacksAndMessages(null);
    }
}
