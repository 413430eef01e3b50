/*
 * Builds the custom view for each tab that TabLayoutMediator creates, using the tab's position as
 * the index into two lists: SignFuliFragment.tabName for the label and the activity's
 * getNormalIcons() for the icon. Both lists therefore need an entry for every tab position.
 */
package app.net.request.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.oubin.activity.MainActivity;
import com.baffle.gtsdeclare.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.signin.web.SignFuliFragment;

/**
 * Gives each tab of the MainActivity it was built with its custom view: the tab's name and its normal icon.
 */
public final class MainTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity mainActivity;

    public MainTabConfigurator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Inflated with a null parent, so the root layout params from the XML are not applied at
        // this point.
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_main_tab, null);
        ((TextView) view.findViewById(R.id.tab_text)).setText(SignFuliFragment.tabName.get(position));
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(mainActivity.getNormalIcons().get(position));
        // Without this call the tab keeps its default text and icon view.
        tab.setCustomView(view);
    }
}
