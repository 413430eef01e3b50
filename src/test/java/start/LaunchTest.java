/*
 * Drives the first-start flow under Robolectric: launch builds the launcher activity, runs the
 * main looper and returns the consent dialog only if one is showing. The tests then click inside
 * that dialog and check what the launcher started, whether it is finishing, and the stored flag
 * that agreed reads. Agreeing leads into the main screen, whose four tabs are checked one by one.
 * A second launch in the same test must then skip the dialog, because the flag stays in the
 * application's preferences. Disagreeing starts nothing, and each of the dialog's two link spans
 * opens the web page activity.
 */
package start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.oubin.activity.CommonWebActivity;
import com.android.oubin.activity.LaunchActivity;
import com.baffle.gtsdeclare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

import com.android.oubin.activity.MainActivity;
import com.android.oubin.fragment.MeFragment;
import com.google.android.material.tabs.TabLayout;
import com.signin.web.page.TabWebFragment;

import app.gallery.HomeFragment;
import app.privacy.dialog.PrivacyDialog;
import app.signin.web.SignFuliFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Reads the flag from the "sp_data" preferences, defaulting to false, so a fresh test starts
     * as not agreed.
     */
    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_data", Context.MODE_PRIVATE)
                .getBoolean("agree", false);
    }

    /**
     * The activity is handed back through the one-element array because the return value carries
     * the dialog. Idling lets posted work show the dialog. The result is null when the latest
     * dialog is not a PrivacyDialog or is not showing, which is how the test tells that a launch
     * asked nothing.
     */
    private static PrivacyDialog launch(LaunchActivity[] out) {
        out[0] = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof PrivacyDialog && dialog.isShowing() ? (PrivacyDialog) dialog : null;
    }

    @Test
    public void agreeOpensMainScreenAndIsRemembered() {
        LaunchActivity[] launcher = new LaunchActivity[1];
        PrivacyDialog dialog = launch(launcher);
        assertTrue("first launch shows the consent dialog", dialog != null);
        assertFalse(agreed());

        // The click's follow-up runs on the main looper, so the looper is idled before the started
        // intent and the flag are read.
        dialog.findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher[0]).getNextStartedActivity();
        assertEquals("com.android.oubin.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(agreed());
        assertTrue(launcher[0].isFinishing());

        // The main screen is built from the very intent the launcher started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {HomeFragment.class, TabWebFragment.class, TabWebFragment.class, MeFragment.class};
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
            // position. The page must be of the expected class and resumed.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(page) && page.isResumed());
            // After each selection all four labels are rechecked: text from tabName in order, and
            // the selected colour only on the chosen tab, e.g. with i = 2 only tab 2 uses
            // main_tab_color_selected.
            for (int j = 0; j < 4; j++) {
                TextView name = tabs.getTabAt(j).getCustomView().findViewById(R.id.tab_text);
                assertEquals(SignFuliFragment.tabName.get(j), name.getText().toString());
                assertEquals(main.getColor(i == j ? R.color.main_tab_color_selected : R.color.main_tab_color_normal),
                        name.getCurrentTextColor());
            }
        }

        // Clears the dialog record so the first dialog cannot be returned again, while the agree
        // flag in preferences is kept.
        ShadowDialog.reset();
        PrivacyDialog again = launch(launcher);
        assertNull("a second launch asks nothing", again);
        assertEquals("com.android.oubin.activity.MainActivity",
                shadowOf(launcher[0]).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher[0].isFinishing());
    }

    @Test
    public void disagreeClosesTheLauncher() {
        LaunchActivity[] launcher = new LaunchActivity[1];
        PrivacyDialog dialog = launch(launcher);
        dialog.findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher[0].isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(launcher[0]).getNextStartedActivity());
        assertFalse(agreed());
    }

    @Test
    public void consentLinksOpenTheirPages() {
        LaunchActivity[] launcher = new LaunchActivity[1];
        PrivacyDialog dialog = launch(launcher);
        TextView detail = dialog.findViewById(R.id.tv_detail);
        Spanned text = (Spanned) detail.getText();
        // Exactly two spans are expected, in text order. The first must cover the user agreement
        // label and open urlType userAgreementUrl, and the second must cover the privacy label and
        // open privacyPolicyUrl.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] expected = {"userAgreementUrl", "privacyPolicyUrl"};
        for (int i = 0; i < links.length; i++) {
            assertEquals(i == 0 ? "《用户协议》" : "《隐私政策》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(detail);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i], intent.getStringExtra("urlType"));
        }
    }
}
