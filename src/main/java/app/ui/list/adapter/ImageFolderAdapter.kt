/*
 * Shows image folders as cards with cover picture, name and size, and reports a tapped folder
 * through onItemCheck. bindItem takes the FileItem at the index from the base class's items, and
 * getItemViewType gives every position the same type.
 */
package app.ui.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.image.adapter.app.ImageFolderAdapterBase
import app.data.media.bean.FileItem
import app.ui.view.holder.CardBinding
import com.jalsavex.ark.adcore.ad.view.RoundImageView
import com.zp.z_file.common.ZFileManager

class ImageFolderAdapter(type: String, val onItemCheck: (FileItem) -> Unit) : ImageFolderAdapterBase<FileItem>() {

    /**
     * Only a FilterViewHolder is filled; a holder of any other type is left as it was.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int) {
        val data = items[i]
        if (holder is FilterViewHolder) {
            val item: FilterViewHolder = holder
            val itemCheck = onItemCheck
            val s = data.cover
            val view: RoundImageView = item.binding.coverImage
            // The folder's cover picture is loaded into the icon.
            ZFileManager.instance.load(s, view)
            item.binding.titleText.setText(data.name)
            // The size is shown as the value's plain toString, with no unit or formatting.
            item.binding.subtitleText.setText(data.size.toString())
            // A new listener is attached on each bind, capturing this row's FileItem, so a
            // recycled card reports the folder it currently shows.
            item.binding.root.setOnClickListener(ItemCheckClickListener(itemCheck, data))
        }
    }

    override fun getItemViewType(i: Int): Int {
        return 0
    }

    /**
     * Keeps the binding so bindItem reaches the card's views without looking them up.
     */
    open inner class FilterViewHolder(binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: CardBinding

        init {
            this.binding = binding
        }
    }
}
