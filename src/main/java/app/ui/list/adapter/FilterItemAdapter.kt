/*
 * Puts each filter string into a row's text view, then styles the row whose position equals
 * selectedPosition with the highlight color and selected background, and every other row with the
 * normal pair. The adapter reads selectedPosition only while binding, so after changing it the
 * rows must be bound again before their styles change.
 */
package app.ui.list.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.baffle.gtsdeclare.R
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import java.util.ArrayList

class FilterItemAdapter(datas: ArrayList<String>) : BaseListAdapter<Any?>(R.layout.item_filter_layout, datas) {

    /**
     * -1 matches no layout position, so no row is highlighted until a caller sets this.
     */
    @JvmField var selectedPosition: Int = -1

    override fun convert(holder: ItemViewHolder?, item: Any?) {
        val text = item as String?
        holder?.setText(R.id.tv_content, text)
        // Matching is by row index, not item: selectedPosition 2 styles the third row. Both
        // branches set color and background, so a recycled holder never keeps the previous row's
        // styling.
        if (holder != null && selectedPosition == holder.layoutPosition) {
            val parseColor = Color.parseColor("#2196FF")
            holder.findView<TextView>(R.id.tv_content).setTextColor(parseColor)
            holder.findView<View>(R.id.tv_content).setBackgroundResource(R.drawable.bg_filter_select)
        } else if (holder != null) {
            val parseColor = Color.parseColor("#000001")
            holder.findView<TextView>(R.id.tv_content).setTextColor(parseColor)
            holder.findView<View>(R.id.tv_content).setBackgroundResource(R.drawable.bg_filter_normal)
        }
    }
}
