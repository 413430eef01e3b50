package app.ui.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.list.base.BaseHolder
import app.core.list.base.ImageLoader
import app.core.list.item.FileItem
import app.recycler.list.adapter.core.ListAdapter
import app.ui.view.holder.CardBinding
import com.jalsavex.ark.adcore.ad.view.RoundImageView

class FilterListAdapter(type: String, val onItemCheck: (FileItem) -> Unit) : ListAdapter<FileItem>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val data = items[i]
        // Holders of any other type are left unbound.
        if (holder is FilterViewHolder) {
            val item: FilterViewHolder = holder
            val itemCheck = onItemCheck
            val s = data.title
            val view: RoundImageView = item.binding.itemIcon
            // The item's title is what gets loaded into the icon, not its text.
            ImageLoader.instance.load(s, view)
            item.binding.titleText.setText(data.text)
            item.binding.subtitleText.setText(data.count.toString())
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            item.binding.root.setOnClickListener(ItemCheckClickListener(itemCheck, data))
        }
    }

    override fun getItemViewType(i: Int): Int {
        // Every row uses the same view type.
        return 0
    }

    open inner class FilterViewHolder(binding: CardBinding) : BaseHolder(binding.root) {
        val binding: CardBinding

        init {
            this.binding = binding
        }
    }
}
