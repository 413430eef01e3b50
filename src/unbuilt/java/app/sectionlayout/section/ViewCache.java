/*
 * Pairs a RecyclerView recycler and state with a SparseArray of views keyed by position, and hands
 * out views wrapped in ViewInfo records. obtainViewInfo checks the array first. On a miss it asks
 * the state-typed object for the view at that index and records whether the view came from the
 * array. The class itself never adds views to the array.
 */
package app.sectionlayout.section;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.LayoutManager;

public class ViewCache {
    public final RecyclerView.u93bcu55d9u7e4eu7477u70bau7bbc recycler;
    public final RecyclerView.u7ef6u72bbu59ce state;
    public final SparseArray<View> views;
    public final boolean isEmpty;

    public static class ViewInfo {
        public final boolean wasCached;
        public final View view;

        public ViewInfo(View view, boolean wasCached) {
            this.view = view;
            this.wasCached = wasCached;
        }

        /**
         * Casts on every call, so it throws ClassCastException if the view holds any other params
         * type.
         */
        public LayoutManager.u9483u590eu62d1u93cbu6fc7u50f5_2 getLayoutParams() {
            return (LayoutManager.u9483u590eu62d1u93cbu6fc7u50f5_2) view.getLayoutParams();
        }
    }

    /**
     * The array's initial capacity and isEmpty both come from the first argument. The second
     * argument is kept as state and the third as recycler.
     */
    public ViewCache(RecyclerView.u95c8u446u510eu748bu6943u7356 state, RecyclerView.u7ef6u72bbu59ce state2,
            RecyclerView.u93bcu55d9u7e4eu7477u70bau7bbc unmodifiableList) {
        this.views = new SparseArray<View>(state.澧煎厒鏂哄喖寰ョ唫铔撻暤鎬拌吋());
        this.recycler = unmodifiableList;
        this.state = state2;
        this.isEmpty = state.绌曡溅婕撹湭鏉忔剣宥滄Ы() == 0;
    }

    public ViewCache.ViewInfo obtainViewInfo(int index) {
        boolean wasCached;
        View v = this.views.get(index);
        wasCached = v != null;
        // On a miss, it calls with false and Long.MAX_VALUE and takes the 娆炴晙 field of the result.
        // The fetched view is not stored back, so a second call for the same index fetches again.
        v = v == null ? this.state.缁庡悪鐕辩皡(index, false, Long.MAX_VALUE).娆炴晙 : v;
        return new ViewInfo(v, wasCached);
    }
}
