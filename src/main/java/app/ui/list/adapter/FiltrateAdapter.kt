/*
 * Binds each FiltrateItem into a row of item_filtrate_layout, filling its text and icon, and hides
 * the divider on the final row so dividers appear only between rows.
 */
package app.ui.list.adapter

import android.view.View
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.FiltrateItem
import com.baffle.gtsdeclare.R

class FiltrateAdapter(datas: ArrayList<FiltrateItem?>) :
    BaseListAdapter<FiltrateItem?>(R.layout.item_filtrate_layout, datas) {
    override fun convert(helper: ItemViewHolder?, item: FiltrateItem?) {
        val line = helper?.findView<View>(R.id.line)

        // the divider is hidden on the last item only
        if (helper != null && helper.layoutPosition == data.size - 1) {
            line?.visibility = View.GONE
        } else {
            line?.visibility = View.VISIBLE
        }
        helper?.setText(R.id.tv_content, item?.str)
        // A null item or a null icon passes 0 instead, and a null helper skips every call.
        helper?.setImage(R.id.iv_icon, item?.icon ?: 0)
    }
}
