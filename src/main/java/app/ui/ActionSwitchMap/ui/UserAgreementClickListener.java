/*
 * Click listener that starts CommonWebActivity from the stored MeFragment with urlType set to
 * userAgreementUrl, whichever view was clicked.
 */
package app.ui.ActionSwitchMap.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.oubin.activity.CommonWebActivity;
import com.android.oubin.fragment.MeFragment;

public final class UserAgreementClickListener implements View.OnClickListener {

    public final MeFragment meFragment;

    public UserAgreementClickListener(MeFragment fragment) {
        this.meFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.meFragment;
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time of the click.
        fragment.startActivity(new Intent(fragment.requireContext(), CommonWebActivity.class).putExtra("urlType", "userAgreementUrl"));
    }
}
