/*
 * Exercises the main screen's tabs under Robolectric, building a fresh MainActivity before each
 * test after clearing the static PermissionState. showTab selects a tab, idles the looper, checks
 * that the pager followed and fetches the page fragment by its adapter tag. openChooser triggers a
 * web tab's file chooser by calling the WebView's chrome client directly, with a callback that
 * records the answer. The tests cover the Me tab's legal links, the addresses and query parameters
 * the two web tabs load, and three chooser paths: a picked image, a first-time storage request and
 * a recorded refusal.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.oubin.activity.CommonWebActivity;
import com.android.oubin.activity.MainActivity;
import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.android.material.tabs.TabLayout;
import com.luoli.oubin.web.view.CommonWebView;
import com.signin.web.page.TabWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.PermissionState;
import app.signin.web.SignFuliFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {
    private MainActivity main;

    @Before
    public void start() {
        // Cleared so that a value set by an earlier test cannot carry over.
        PermissionState.current = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment showTab(int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Fails early if the selection did not move the pager, before the lookup by the "f" +
        // position tag.
        assertEquals(position, pager.getCurrentItem());
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void meLinksOpenTheLegalPages() {
        Fragment me = showTab(3);
        int[] links = {R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.tv_bei_an};
        // Expected addresses pair by index with the three link views: privacy policy, user
        // agreement, then the filing record.
        String[] pages = {"https://docs.qq.com/doc/DSmZUbHp5WG1uQk5X", "https://docs.qq.com/doc/DSm9jQnFoUWRJRFl3",
                "https://beian.miit.gov.cn/#/Integrated/index"};
        for (int i = 0; i < links.length; i++) {
            me.requireView().findViewById(links[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
            // Each started intent is turned into a real CommonWebActivity, so the test checks the
            // address its WebView actually loaded, not just the intent.
            CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
    }

    @Test
    public void webTabsLoadTheirPagesWithTheirParameters() {
        // Tabs 1 and 2 map to tabUrl entries 0 and 1.
        for (int tab = 1; tab <= 2; tab++) {
            TabWebFragment page = (TabWebFragment) showTab(tab);
            String pageUrl = SignFuliFragment.tabUrl.get(tab - 1);
            assertEquals(pageUrl, page.pageUrl);
            Uri loaded = Uri.parse(shadowOf(page.webView.getWebView()).getLastLoadedUrl());
            // Stripping the query from the loaded address must give pageUrl back, and both
            // activityEntrance and activityId must be "00000".
            assertEquals(pageUrl, loaded.buildUpon().clearQuery().build().toString());
            assertEquals("00000", loaded.getQueryParameter("activityEntrance"));
            assertEquals("00000", loaded.getQueryParameter("activityId"));
        }
    }

    private ValueCallback<Uri[]> openChooser(TabWebFragment page, AtomicReference<Uri[]> answer, boolean[] answered) {
        // The answer and the flag are stored separately, so a null answer can be told apart from
        // no answer at all.
        ValueCallback<Uri[]> callback = value -> {
            answer.set(value);
            answered[0] = true;
        };
        WebView webView = page.webView.getWebView();
        // The chrome client comes from the shadow of the page's own WebView. Idling afterwards
        // lets any dialog or request it posts appear.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        shadowOf(Looper.getMainLooper()).idle();
        return callback;
    }

    @Test
    public void fileChooserHandsBackThePickedImage() throws Exception {
        // Read permission is granted up front, and the test expects the choice dialog to show at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TabWebFragment page = (TabWebFragment) showTab(1);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Uri[]> answer = new AtomicReference<>();
        boolean[] answered = {false};
        openChooser(page, answer, answered);

        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item at position 1 is expected to start ACTION_PICK for a result, and the picture's
        // file Uri is fed back as that result.
        choice.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The answer may come from another thread, so the flag is polled every 20 ms for up to 10
        // seconds. The returned Uri must use the content scheme, even though a file Uri was
        // picked.
        long deadline = System.currentTimeMillis() + 10000;
        while (!answered[0] && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNotNull(answer.get());
        assertEquals(1, answer.get().length);
        assertEquals("content", answer.get()[0].getScheme());
    }

    @Test
    public void fileChooserAsksForStorageTheFirstTimeThenOffersTheChoice() {
        // utilcode keeps the application it first saw; its provider hands it the new one at a real start
        Utils.init(RuntimeEnvironment.getApplication());
        // With activity checks on, starting an activity that does not resolve fails, so the
        // request has to go through UtilsTransActivity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TabWebFragment page = (TabWebFragment) showTab(1);
        openChooser(page, new AtomicReference<>(), new boolean[1]);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        // the system's own permission dialog is no activity of the app's
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        UtilsTransActivity screen = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Results of 0, which is PERMISSION_GRANTED, report both permissions allowed. After
        // idling, the choice dialog must be the latest dialog.
        screen.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void fileChooserAnswersNothingWhenStorageWasRefused() {
        // Stores a refusal time one second old under the read permission in STANDARD_PERMISSIONS.
        // The chooser must then answer null at once and open the app details settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("STANDARD_PERMISSIONS", Context.MODE_PRIVATE).edit()
                .putLong(Manifest.permission.READ_EXTERNAL_STORAGE, System.currentTimeMillis() - 1000).commit();
        TabWebFragment page = (TabWebFragment) showTab(2);
        AtomicReference<Uri[]> answer = new AtomicReference<>();
        boolean[] answered = {false};
        openChooser(page, answer, answered);
        assertTrue(answered[0]);
        assertNull(answer.get());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
