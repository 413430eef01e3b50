/*
 * Binds each FileItem into a row or grid cell, and the type string chooses how. Images get a
 * loaded thumbnail. Videos get a thumbnail and name, plus size and a duration text in list mode.
 * Document-like types share the code after the when, which picks an icon by file extension. Each
 * branch shows the selection mark only while selectable is true and draws it from item.selected.
 * Taps on the mark report the data index to onItemSelect, and taps on the list-mode more button
 * report it to onItemAction; the adapter itself never changes selection.
 */
package app.ui.list.adapter

import android.view.View
import android.widget.ImageView
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.data.media.bean.FileItem
import com.baffle.gtsdeclare.R
import com.zp.z_file.common.ZFileManager
import java.io.File

class MimeTypesAdapter(
    layout: Int,
    var type: String,
    var datas: List<FileItem>,
    var isGridStyle: Boolean = false
) : BaseListAdapter<FileItem>(layout, datas) {

    @JvmField
    var onItemSelect: ((Int) -> Unit)? = null

    @JvmField
    var selectable = false

    @JvmField
    var onItemAction: ((Int) -> Unit)? = null

    override fun convert(helper: ItemViewHolder, item: FileItem) {
        when (type) {
            "images" -> {
                val ivCover = helper.getView<ImageView>(R.id.item_icon)
                val iv = helper.getView<ImageView>(R.id.iv_is_select)
                ZFileManager.instance.load(item.path, ivCover)
                iv.visibility = if (selectable) View.VISIBLE else View.GONE
                iv.setImageResource(if (item.selected) R.drawable.ic_grid_select else R.drawable.ic_grid_normal)
                iv.setOnClickListener {
                    // The position is read when the click happens rather than at bind time,
                    // because the holder can be rebound or moved before the tap; header rows are
                    // not counted, so it indexes the data.
                    val position = helper.bindingAdapterPosition - headerCount
                    onItemSelect?.invoke(position)
                }
                // Returning here keeps image rows from falling through into the document binding
                // below the when.
                return
            }
            "videos" -> {
                val ivIcon = helper.getView<ImageView>(R.id.item_icon)
                ZFileManager.instance.load(item.path, ivIcon)
                helper.setText(R.id.item_tv_title, item.name)
                val iv = helper.getView<ImageView>(R.id.iv_is_select)
                if (!isGridStyle) {
                    helper.setText(R.id.tv_size, item.sizeText)
                    // Shown as HH:MM:SS; whole days are dropped
                    val duration = item.duration
                    // For example, 90061 s is one day plus 3661 s, so rest is 3661 and the text
                    // reads 01:01:01. Because of this modulo, hours never exceeds 23.
                    val rest = if (duration >= 86400L) duration % 86400L else duration
                    var hours = 0L
                    val minutes: Long
                    val seconds: Long
                    // Under an hour, hours stays 0; for example, 125 s gives 0, 2 and 5, shown as
                    // 00:02:05.
                    if (rest < 3600L) {
                        minutes = rest / 60L
                        seconds = rest % 60L
                    } else {
                        // For example, 3725 s gives 1 hour, 2 minutes and 5 seconds, shown as
                        // 01:02:05.
                        hours = rest / 3600L
                        minutes = rest % 3600L / 60L
                        seconds = rest % 60L
                    }
                    helper.setText(
                        R.id.item_tv_date,
                        "${if (hours < 10L) "0$hours" else hours}:" +
                            "${if (minutes < 10L) "0$minutes" else minutes}:" +
                            "${if (seconds < 10L) "0$seconds" else seconds}"
                    )
                    iv.setImageResource(if (item.selected) R.drawable.ic_list_select else R.drawable.ic_list_normal)
                } else {
                    iv.setImageResource(if (item.selected) R.drawable.ic_grid_select else R.drawable.ic_grid_normal)
                }
                iv.visibility = if (selectable) View.VISIBLE else View.GONE
                iv.setOnClickListener {
                    val position = helper.bindingAdapterPosition - headerCount
                    onItemSelect?.invoke(position)
                }
                return
            }
            "documents",
            "all_documents", "archives", "APK", "TXT" -> {
            }
            else -> return
        }
        val filePath = item.path
        // The icon follows the file's extension, and any other file gets the text icon.
        val iconRes = when (File(filePath).extension.lowercase()) {
            "doc", "docx" -> R.drawable.ic_document_doc
            "xls", "xlsx" -> R.drawable.ic_document_xls
            "ppt", "pptx" -> R.drawable.ic_document_ppt
            "pdf" -> R.drawable.ic_document_pdf
            else -> R.drawable.ic_document_txt
        }
        val name = item.name
        val iv = helper.getView<ImageView>(R.id.iv_is_select)
        helper.setImage(R.id.iv_document_icon, iconRes)
        helper.setText(R.id.tv_document_name, name)
        iv.visibility = if (selectable) View.VISIBLE else View.GONE
        if (!isGridStyle) {
            // The time and the more button are bound only in list mode; grid cells show just the
            // icon, the name and the selection mark.
            helper.setText(R.id.tv_document_time, item.time)
            helper.getView<ImageView>(R.id.iv_more)?.setOnClickListener {
                val position = helper.bindingAdapterPosition - headerCount
                onItemAction?.invoke(position)
            }
            iv.setImageResource(if (item.selected) R.drawable.ic_list_select else R.drawable.ic_list_normal)
        } else {
            iv.setImageResource(if (item.selected) R.drawable.ic_grid_select else R.drawable.ic_grid_normal)
        }
        iv.setOnClickListener {
            val position = helper.bindingAdapterPosition - headerCount
            onItemSelect?.invoke(position)
        }
    }
}
