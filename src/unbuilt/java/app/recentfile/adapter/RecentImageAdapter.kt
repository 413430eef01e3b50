package app.recentfile.adapter

import android.widget.ImageView
import app.common.screen.DensityUtils
import app.imageloader.core.ImageLoader
import app.imageloader.core.decode.bitmap.transform.CropTransformation
import app.imageloader.core.options.LoadOptions
import app.ui.list.item.click.ItemViewHolder
import com.baffle.gtsdeclare.R
import java.io.File
import transformations.image.shape.rounded.RoundedCornerTransformation

class RecentImageAdapter(
    val list: List<String>
) : app.ui.list.item.click.FileListAdapter(R.layout.item_recent_image_file, list) {
    override fun convert(helper: ItemViewHolder, item: Any) {
        val image = item as String
        val rivImage: ImageView = helper.getView(R.id.riv_image)

        val file = File(image)
        // Rounds all four corners by 10dp, converted to pixels for the current screen density.
        val builder = RoundedCornerTransformation(
            DensityUtils.dp2px(10),
            0,
            RoundedCornerTransformation.CornerType.ALL
        )
        // The same placeholder doubles as the error image, so missing or unreadable files look
        // like loading ones. Cropping runs before rounding so corners are cut on the cropped
        // bitmap.
        ImageLoader.with(rivImage.context).load(file)
            .apply(
                LoadOptions()
                    .placeholder(R.drawable.ic_zfile_other)
                    .error(R.drawable.ic_zfile_other)
                    .dontAnimate()
                    .transform(
                        CropTransformation(),
                        builder
                    )
            )
            .into(rivImage)
    }
}
