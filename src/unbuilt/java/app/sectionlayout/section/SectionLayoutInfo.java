/*
 * Takes a snapshot of one child view's section layout values from a superslim LayoutManager, read
 * once in the constructor. The view's layout params must be the LayoutManager's own params type,
 * or the cast throws ClassCastException. When the params flag 瑗濋剛 is set, the view is handled as a
 * header: its start and size come from two LayoutManager calls, and each padding is either copied
 * from params or chosen between 0 and the header start. Otherwise size and start are 0, and both
 * paddings are copied straight from params fields.
 */
package app.sectionlayout.section;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;

import java.util.concurrent.atomic.AtomicInteger;

import support.core.util.EntryType;

public class SectionLayoutInfo {
    public final boolean isHeader;
    public final int headerStart;
    public final int paddingEnd;
    /**
     * The only non-final field. It refers to the params object itself, not a copy, so later
     * changes to that object show through here.
     */
    public LayoutManager.u9483u590eu62d1u93cbu6fc7u50f5_2 params;
    public final int paddingStart;
    public final int sectionIndex;
    public final String sectionTag;
    public final int viewType;
    public final int measuredSize;

    public SectionLayoutInfo(LayoutManager superSlimLayoutManager, View view) {
        // The padding values are queried but not kept.
        if (superSlimLayoutManager.瀵欒敒钑垮澇 != null) {
            AtomicInteger counter = EntryType.counter;
            superSlimLayoutManager.瀵欒敒钑垮澇.getPaddingStart();
        }
        if (superSlimLayoutManager.瀵欒敒钑垮澇 != null) {
            AtomicInteger counter = EntryType.counter;
            superSlimLayoutManager.瀵欒敒钑垮澇.getPaddingEnd();
        }
        // A null params passes the cast but throws NullPointerException at the flag read on the
        // next line.
        LayoutManager.u9483u590eu62d1u93cbu6fc7u50f5_2 params =
                (LayoutManager.u9483u590eu62d1u93cbu6fc7u50f5_2) view.getLayoutParams();
        this.params = params;
        if (params.瑗濋剛) {
            int headerStart = superSlimLayoutManager.褰宠狈褰磋敼閮氳笉璋勭抖铻熻姈(view);
            this.headerStart = headerStart;
            this.measuredSize = superSlimLayoutManager.瑭呯幁浣囬搨(view);
            if (this.params.缈旈定鎿芥摓()) {
                this.params.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建();
            }
            // With 鎼婂し set, start padding equals headerStart only when 鎼婂し() returns true and
            // 楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建() returns false; in every other case it is 0. For example,
            // headerStart 24 gives 24 or 0.
            if (this.params.鎼婂し) {
                this.paddingStart = !this.params.鎼婂し() || this.params.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建() ?
                        0 : headerStart;
            } else {
                this.paddingStart = this.params.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建;
            }
            // Uses the same rule for the end side, but gated by 钃ㄨ粊 and 鍥滅洓().
            if (this.params.钃ㄨ粊) {
                this.paddingEnd = !this.params.鍥滅洓() || this.params.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建() ?
                        0 : headerStart;
            } else {
                this.paddingEnd = this.params.缈旈定鎿芥摓;
            }
        } else {
            this.measuredSize = 0;
            this.headerStart = 0;
            this.paddingStart = params.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建;
            this.paddingEnd = params.缈旈定鎿芥摓;
        }
        this.isHeader = this.params.瑗濋剛;
        this.sectionIndex = this.params.瑙界晲闃旀洅();
        this.sectionTag = this.params.缁庡悪鐕辩皡;
        this.viewType = this.params.榫ゆ敜鍥嶆彥鎺嶈本闁ф倴椴ｉ殠;
    }
}
