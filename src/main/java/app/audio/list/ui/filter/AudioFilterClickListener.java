/*
 * Builds a drop-down filter menu the first time it is clicked and reopens that same menu on later
 * clicks, anchored under the more icon. The popup, its inflated view and its adapter are stored on
 * the activity, so every click shares one instance. Each click first reads the filter items from
 * the activity's view model. A first click wires those items into a new adapter, and later clicks
 * only swap them into the existing adapter.
 */
package app.audio.list.ui.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baffle.gtsdeclare.R;
import com.mc.filemanager.activity.AudioListActivity;

import app.ui.list.item.click.BaseListAdapter;
import app.ui.list.adapter.FiltrateAdapter;
import app.gallery.picker.model.FiltrateItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFilterClickListener implements View.OnClickListener {
    public final AudioListActivity activity;

    public AudioFilterClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<FiltrateItem> arrayList = (ArrayList) activity.obtainViewModel().getFilterItems();
        // A null popup marks the first click. The filter adapter is only created in this branch,
        // so the else branch depends on it having run once.
        if (activity.popupWindow == null) {
            activity.popupWindow = new PopupWindow(activity, null, R.style.Transparent_Dialog);
            activity.itemView = LayoutInflater.from(activity).inflate(R.layout.pop_filtrate_layout, null);
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow != null) {
                popupWindow.setContentView(activity.itemView);
            }
            PopupWindow popupWindow2 = activity.popupWindow;
            if (popupWindow2 != null) {
                // -2 is wrap content, so the popup sizes itself to the inflated list in both
                // directions.
                popupWindow2.setWidth(-2);
            }
            PopupWindow popupWindow3 = activity.popupWindow;
            if (popupWindow3 != null) {
                popupWindow3.setHeight(-2);
            }
            View view2 = activity.itemView;
            RecyclerView recyclerView = view2 != null ? (RecyclerView) view2.findViewById(R.id.recycler_view) : null;
            if (recyclerView != null) {
                // Orientation 1 with no reversal gives a top-to-bottom vertical list.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            }
            activity.filterAdapter = new FiltrateAdapter(arrayList);
            if (recyclerView != null) {
                recyclerView.setAdapter(activity.filterAdapter);
            }
            BaseListAdapter fileListAdapter = activity.filterAdapter;
            if (fileListAdapter != null) {
                // Row taps are routed back to the owning activity through this handler.
                fileListAdapter.clickListener = new MenuItemClickHandler(activity);
            }
            PopupWindow popupWindow4 = activity.popupWindow;
            if (popupWindow4 != null) {
                // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
                popupWindow4.setFocusable(true);
            }
            PopupWindow popupWindow5 = activity.popupWindow;
            if (popupWindow5 != null) {
                popupWindow5.setTouchable(true);
            }
            PopupWindow popupWindow6 = activity.popupWindow;
            if (popupWindow6 != null) {
                popupWindow6.setOutsideTouchable(true);
            }
        } else {
            BaseListAdapter fileListAdapter2 = activity.filterAdapter;
            if (fileListAdapter2 != null) {
                // The popup is reused, so only the rows change, refreshed with whatever the view
                // model returns now.
                fileListAdapter2.replaceData(arrayList);
            }
        }
        PopupWindow popupWindow7 = activity.popupWindow;
        if (popupWindow7 != null) {
            // Both offsets are negated, which moves the popup left by cpt_92dp and up by cpt_25dp
            // from its normal spot under iv_more.
            popupWindow7.showAsDropDown((ImageView) activity.findView(R.id.iv_more), -((int) activity.getResources().getDimension(R.dimen.cpt_92dp)), -((int) activity.getResources().getDimension(R.dimen.cpt_25dp)));
        }
    }
}
