/*
 * Treats each item as a file path and loads it with Glide into the row's image view. Glide shows a
 * generic drawable while the image loads and also when the load fails.
 */
package app.recentfile.adapter

import android.widget.ImageView
import app.ui.list.item.click.ItemViewHolder
import com.baffle.gtsdeclare.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import storage.util.common.FileOpener

class RecentImageAdapter(
    val list: List<String>
) : app.ui.list.item.click.BaseListAdapter<Any>(R.layout.item_recent_image_file, list) {
    override fun convert(helper: ItemViewHolder, item: Any) {
        val image = item as String
        val rivImage: ImageView = helper.getView(R.id.riv_image)

        val file = File(image)
        // The corner radius is 10 dp converted to pixels, with no margin and all four corners
        // rounded. It is applied after CenterCrop, so the rounding follows the cropped bitmap's
        // edges.
        val builder = RoundedCornersTransformation(
            FileOpener.dpToPx(10),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
        Glide.with(rivImage.context).load(file)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_zfile_other)
                    .error(R.drawable.ic_zfile_other)
                    .dontAnimate()
                    .transform(
                        CenterCrop(),
                        builder
                    )
            )
            .into(rivImage)
    }
}
