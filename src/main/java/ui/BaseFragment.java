/*
 * Defers inflating the layout and loading data until the fragment is both attached and visible to
 * the user. onCreateView returns a reusable FrameLayout container. Then onActivityCreated or
 * setUserVisibleHint, whichever finds all conditions met, runs inflateLayout, loadData and
 * setupViews, and sets loaded so the sequence never repeats. Resume, pause and destroy forward to
 * overridable web view hooks.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public boolean loaded;
    public ViewGroup content;
    public boolean activityCreated;
    public boolean created;
    public boolean stateChanged;
    public boolean isResumed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the existing container, with its inflated children, when the view is created
        // again.
        if (content == null) {
            content = new FrameLayout(inflater.getContext());
        }
        created = true;
        return content;
    }

    public final void inflateLayout() {
        ViewGroup group = content;
        if (group != null) {
            // Clearing first makes a repeated call replace the layout instead of stacking a second
            // copy; before onCreateView runs, content is null and nothing happens.
            group.removeAllViews();
            LayoutInflater.from(content.getContext()).inflate(getLayoutId(), content, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Handles a page already visible when the activity is created; a page shown later loads
        // through setUserVisibleHint instead.
        if (created && !loaded && getUserVisibleHint()) {
            inflateLayout();
            loadData();
            setupViews();
            loaded = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        pauseWebView();
    }

    @Override
    public void onDestroy() {
        // Subclass web view cleanup runs before the base destroy logic.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hook sees every hint change, including false, before any loading is attempted.
        onUserVisibilityChanged(isVisibleToUser);
        // Runs only when the hint becomes true, so an unloaded page loads once it is visible.
        if (created
            && activityCreated
            && !loaded
            && isVisibleToUser) {
            
            inflateLayout();
            loadData();
            setupViews();
            loaded = true;
        }
    }

    public abstract void loadData();
    public abstract int getLayoutId();
    public abstract void setupViews();

    /**
     * Empty defaults; subclasses override these to tie a web view to the fragment lifecycle.
     */
    public void pauseWebView() {
    }

    public void resumeWebView() {
    }

    public void destroyWebView() {
    }

    public void onUserVisibilityChanged(boolean isVisibleToUser) {
    }
    
}
