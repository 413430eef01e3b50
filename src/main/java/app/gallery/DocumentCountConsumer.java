/*
 * Observer that shows each emitted String in the fragment's document-count label. The TextView is
 * looked up from the fragment's rootView on every change, so no view reference is held between
 * emissions.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baffle.gtsdeclare.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentCountConsumer implements Observer {
    public final HomeFragment fragment;

    public DocumentCountConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        String str = (String) obj;
        int i = HomeFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Activity activity = homeFragment.getActivity();
        // Each guard rejects only an activity that exists and is destroyed or finishing. A null
        // activity passes all three, so the update then depends only on rootView being set.
        if (!(activity != null && activity.isDestroyed())) {
            activity = homeFragment.getActivity();
            if (!(activity != null && activity.isFinishing())) {
                activity = homeFragment.getActivity();
                if (!(activity != null && activity.isDestroyed())) {
                    TextView textView;
                    View view = homeFragment.rootView;
                    // With no rootView, textView stays null and the text is dropped without error.
                    if (view == null) {
                        textView = null;
                    } else {
                        textView = (TextView) view.findViewById(R.id.tvDocumentNum);
                    }
                    if (textView != null) {
                        textView.setText(str);
                    }
                }
            }
        }
    }
}
