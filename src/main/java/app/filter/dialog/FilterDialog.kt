/*
 * Builds a filter dialog with two two-column grids, one listing four size labels and one listing
 * four date labels, each driven by a lazily created FilterItemAdapter. The init block creates both
 * adapters, attaches them to their RecyclerViews and gives each a click listener object that holds
 * this dialog. The close, reset and OK buttons get listeners of the same kind. callback and
 * onReset are public slots for callers to fill.
 */
package app.filter.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.adapter.FilterItemAdapter
import app.ui.dialog.loading.core.BaseDialog
import com.baffle.gtsdeclare.R

class FilterDialog(context: Context) : BaseDialog(context) {
    @JvmField var callback: ((Long?, Long?, Long?) -> Unit)? = null
    @JvmField var onReset: (() -> Unit)? = null
    @JvmField val sizeSmall= "小于1M"
    @JvmField val sizeMedium= "1-5M"
    @JvmField val sizeLarge= "5-10M"
    @JvmField val sizeHuge= "大于10M"
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    @JvmField val oneDayMillis= 24 * 60 * 60 * 1000L
    @JvmField val dateToday= "今天"
    @JvmField val date3Days= "近3天"
    @JvmField val dateWeek= "近一周"
    @JvmField val dateMonth= "近一个月"
    @JvmField val sizeOptions: List<String> = arrayListOf<String>(sizeSmall, sizeMedium, sizeLarge, sizeHuge)
    @JvmField val dateOptions: List<String> = arrayListOf<String>(dateToday, date3Days, dateWeek, dateMonth)
    /**
     * The cast succeeds because sizeOptions was built with arrayListOf; the adapter is only
     * created on the first read of value.
     */
    val sizeAdapterLazy = lazy { FilterItemAdapter(sizeOptions as ArrayList<String>) }
    val dateAdapterLazy = lazy { FilterItemAdapter(dateOptions as ArrayList<String>) }

    init {
        setContentView(R.layout.dialog_filter_layotu)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(CancelClickListener(this))
        findViewById<RecyclerView>(R.id.recycler_view_size).setLayoutManager(GridLayoutManager(getContext(), 2))
        findViewById<RecyclerView>(R.id.recycler_view_size).setAdapter(getSizeAdapter())
        getSizeAdapter().clickListener = SizeOptionClickListener(this)
        findViewById<RecyclerView>(R.id.recycler_view_date).setLayoutManager(GridLayoutManager(getContext(), 2))
        findViewById<RecyclerView>(R.id.recycler_view_date).setAdapter(getDateAdapter())
        getDateAdapter().clickListener = DateOptionClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(ResetClickListener(this))
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(ApplyFilterClickListener(this))
    }

    /**
     * The first call creates the adapter and later calls return that same instance, so the click
     * listener set in init stays on the adapter attached to the grid.
     */
    fun getSizeAdapter(): FilterItemAdapter {
        return sizeAdapterLazy.value
    }

    fun getDateAdapter(): FilterItemAdapter {
        return dateAdapterLazy.value
    }
}
