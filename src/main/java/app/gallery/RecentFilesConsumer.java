/*
 * Observer that copies the emitted list of RecentFile entries into the fragment and drives its
 * recent-images grid. A non-empty list replaces the fragment's recentFiles. The image lists of
 * every entry whose file type is "image_folder" are then joined into one list for
 * recentFilesAdapter. The clNoData placeholder is hidden when that joined list has items and shown
 * otherwise.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baffle.gtsdeclare.R;
import com.evbedex.base.bean.clean.RecentFile;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RecentFilesConsumer implements Observer {
    public final HomeFragment fragment;

    public RecentFilesConsumer(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        List list = (List) obj;
        int i = HomeFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Activity activity = homeFragment.getActivity();
        // A null activity passes these guards. Only an existing destroyed or finishing activity
        // stops the update.
        if (!(activity != null && activity.isDestroyed())) {
            activity = homeFragment.getActivity();
            if (!(activity != null && activity.isFinishing())) {
                activity = homeFragment.getActivity();
                if (!(activity != null && activity.isDestroyed())) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // An empty list leaves recentFiles and the adapter untouched and only shows
                    // the placeholder below.
                    if (!list.isEmpty()) {
                        // Clearing first makes recentFiles match the latest emission instead of
                        // accumulating across emissions.
                        homeFragment.recentFiles.clear();
                        homeFragment.recentFiles.addAll(list);
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (RecentFile recentFile : (List<RecentFile>) list) {
                            // Example: one image_folder entry with 3 images plus one entry of
                            // another type yields 3 items. Images from several folders are
                            // concatenated in list order.
                            if (Intrinsics.areEqual(recentFile.getFileType(), "image_folder")) {
                                arrayList.addAll(recentFile.getImageList());
                            }
                        }
                        // With no images, the adapter keeps whatever data it had before, while the
                        // placeholder is made visible.
                        if (arrayList.size() > 0) {
                            homeFragment.recentFilesAdapter.setNewData(arrayList);
                            ViewGroup group = null;
                            View view = homeFragment.rootView;
                            if (view != null) {
                                group = (ConstraintLayout) view.findViewById(R.id.clNoData);
                            }
                            if (group != null) {
                                // INVISIBLE hides the placeholder but keeps its layout space.
                                group.setVisibility(View.INVISIBLE);
                                return;
                            }
                            return;
                        }
                        ViewGroup group = null;
                        View view = homeFragment.rootView;
                        if (view != null) {
                            group = (ConstraintLayout) view.findViewById(R.id.clNoData);
                        }
                        if (group != null) {
                            group.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    ViewGroup group = null;
                    View view = homeFragment.rootView;
                    if (view != null) {
                        group = (ConstraintLayout) view.findViewById(R.id.clNoData);
                    }
                    if (group != null) {
                        group.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
