/*
 * Binds ListItem file entries into picture rows, loading a thumbnail from each file path and
 * showing the upper-cased extension, the formatted size and a selection marker. The marker's
 * visibility follows selectMode, and its drawable follows the item's isSelected flag. Each bind
 * attaches fresh click, long-click and select listeners that carry the adapter, the row position
 * and the item. refreshItem rebinds a single row, so its views and listeners are rebuilt.
 */
package app.ui.list.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.ListItem
import app.fileviewer.handlers.GlideFileLoader
import com.baffle.gtsdeclare.R
import com.blankj.utilcode.util.ConvertUtils
import com.jalsavex.ark.adcore.ad.view.RoundImageView
import java.io.File
import java.util.Locale

class RenmeRenPictureAdapter(datas: List<ListItem>, isSelectStatus: Boolean) :
    BaseListAdapter<ListItem>(R.layout.item_smart_picture_item, datas) {

    var onItemClickListener: ((position: Int, item: ListItem) -> Unit)? = null
    var onItemLongClickListener: ((position: Int, item: ListItem) -> Unit)? = null
    var onItemChildClickListener: ((position: Int, item: ListItem) -> Unit)? = null
    var dataList: List<ListItem> = datas
    var selectMode: Boolean = isSelectStatus

    override fun convert(helper: ItemViewHolder, item: ListItem) {
        item.let { data ->
            val position = helper.layoutPosition
            val select = data.isSelected
            val ivCover = helper.findView<RoundImageView>(R.id.riv_image)
            val ivIsSelect = helper.findView<ImageView>(R.id.iv_is_select)
            val tvMimetype = helper.findView<TextView>(R.id.tv_picture_mimetype)
            val tvFileSize = helper.findView<TextView>(R.id.tv_picture_file_size)

            // 是否选中
            val deleteDrawable =
                if (!select) R.drawable.ic_audio_delete_normal else R.drawable.ic_audio_delete_select

            // 文件类型: the part after the last dot, shown upper-cased
            var extension = data.filePath
            // The extension is taken from the file path; with no dot the whole string is kept, so "a.b.jpg" gives "jpg" and "photo" gives
            // "photo".
            val index = extension.lastIndexOf(".")
            if (index != -1) {
                extension = extension.substring(index + 1, extension.length)
            }

            // Locale.ROOT keeps the upper-casing independent of the device language, so "jpg"
            // becomes "JPG".
            val mimeType = extension.uppercase(Locale.ROOT)
            GlideFileLoader().loadFile(ivCover, File(data.filePath))
            ivIsSelect.setImageResource(deleteDrawable)
            // selectMode is read on each bind, so a change to it shows on a row only after that
            // row is rebound.
            ivIsSelect.isVisible = selectMode
            tvMimetype.text = mimeType
            // The file size is shown with one decimal place.
            tvFileSize.text = ConvertUtils.byte2FitMemorySize(data.fileSize, 1)
            ivCover.setOnClickListener(
                PositionClickListener(
                    this,
                    position,
                    data
                )
            )
            ivCover.setOnLongClickListener(ItemLongClickListener(this, position, data))
            ivIsSelect.setOnClickListener(ItemSelectClickListener(this, position, data))
        }
    }

    fun refreshItem(pos: Int) {
        // Positions outside 0 until getItemCount() are ignored, so -1, or a position equal to the
        // count, does nothing.
        if (pos >= 0 && pos < getItemCount()) {
            notifyItemChanged(pos)
        }
    }
}
