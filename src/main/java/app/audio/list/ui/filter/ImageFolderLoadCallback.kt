package app.audio.list.ui.filter

import android.view.View
import app.data.media.bean.FileItem
import app.ui.view.holder.ImageFolderPageBinding
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.ImageFolderActivity
import com.evbedex.base.view.MediaEmptyView

class ImageFolderLoadCallback constructor(

    @JvmField val activity: ImageFolderActivity,

    ) : Function1<List<FileItem>?, Unit> {

    override fun invoke(it: List<FileItem>?) {
        // A null or empty list shows the empty view; any items hide it. The inflated dialog is
        // dismissed in both cases.
        if ((it?.size ?: 0) <= 0) {
            activity.findViewById<View>(R.id.empty_view)
                .let { it as MediaEmptyView? }
                ?.let {
                    it.visibility = View.VISIBLE
                }
        } else {
            activity.findViewById<View>(R.id.empty_view)
                .let { it as MediaEmptyView? }
                ?.let {
                    it.visibility = View.GONE
                }
        }
        activity.viewModel.dismiss()
        activity.adapter?.let { adapter ->
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        // A null list gives "null" in the count, since the sum is concatenated as a nullable
        // value; otherwise it adds up the folders' picture counts.
        (activity.binding as ImageFolderPageBinding).messageText.text =
            "所有图片(" + it?.sumOf { it1 -> it1.size } + "张)"
    }
}
