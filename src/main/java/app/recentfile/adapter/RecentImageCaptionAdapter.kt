/*
 * Binds each file path in the list to a cell. The cell's caption shows the file name, and the
 * image loads with Glide, centre-cropped and rounded on all corners. A fallback icon shows while
 * the image loads or if it fails.
 */
package app.recentfile.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.baffle.gtsdeclare.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import storage.util.common.FileOpener

class RecentImageCaptionAdapter(var list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_recent_image_file2,
    list
) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val path = item
        val icon = helper.getView<ImageView>(R.id.riv_image)
        val desc = helper.getView<TextView>(R.id.tvDesc)
        val file = File(path)
        desc.text = file.name
        // The corner radius is FileOpener.dpToPx(10) with zero margin, and it runs after
        // CenterCrop, so the cropped image gets the rounded corners.
        val data = RoundedCornersTransformation(
            FileOpener.dpToPx(10),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
        val load: RequestBuilder<Drawable> = Glide.with(icon.context).load(file)
        val options = RequestOptions()
        options.placeholder(R.drawable.ic_zfile_other)
        options.error(R.drawable.ic_zfile_other)
        // Turns off Glide's load animation, so images appear without a transition.
        options.dontAnimate()
        options.transform(CenterCrop(), data)
        load.apply(options)
            .into(icon)
    }
}
