/*
 * Implements the file-list library's image-loading callback: Glide decodes the given file into the
 * ImageView as RGB_565, center-crops it, rounds all four corners and shows one fixed drawable both
 * while loading and on failure.
 */
package app.fileviewer.handlers

import android.widget.ImageView
import com.baffle.gtsdeclare.R
import com.blankj.utilcode.util.SizeUtils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zp.z_file.listener.ZFileImageListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

/**
 * Glide加载处理器
 */
class GlideFileLoader:ZFileImageListener() {
    override fun loadFile(imageView: ImageView, file: File) {
        // The radius is 10 dp converted to pixels for the current screen; a margin of 0 draws the
        // rounded edge right at the image border, and CornerType.ALL rounds every corner.
        val roundedCorners = RoundedCornersTransformation(dp2px(10f), 0, RoundedCornersTransformation.CornerType.ALL)
        // The crop runs before the rounding, so the corners are cut from the already cropped
        // image.
        Glide.with(imageView.context)
            .load(file)
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(RequestOptions().placeholder(R.drawable.ic_zfile_other)
                .error(R.drawable.ic_zfile_other)
                .dontAnimate()
                .transform(CenterCrop(), roundedCorners)
            )
            .into(imageView)
    }
}
