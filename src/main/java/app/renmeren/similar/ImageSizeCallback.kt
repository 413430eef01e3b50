package app.renmeren.similar

import android.content.Context
import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem

class ImageSizeCallback(
    private val apkScanner: StorageViewModel,
    private val context: Context
)
 :(List<FileItem>?) -> Unit {
    /**
     * A null list still resets the image size to zero and runs every refresh step below.
     */
    override fun invoke(data: List<FileItem>?) {
        // Stays null when data is null, rather than becoming zero.
        apkScanner.imageCount = data?.size

        var imageSize: Long = 0

        data?.forEachIndexed { index, appInfo ->
            imageSize += appInfo.size
            // the message is built but not used
            "xxxaaa：获取扫描图片大小：" + imageSize
        }

        // Replaces the pictures' earlier share of reservedSize, so a rescan does not count them
        // twice.
        apkScanner.reservedSize += imageSize - maxOf(apkScanner.imageSize, 0L)
        apkScanner.imageSize = imageSize
        apkScanner.imageSizeLive.value = imageSize
        apkScanner.sizeText.value = SizeFormatter.formatBytes(imageSize)
        apkScanner.refreshStorage(context)
        // Categories are rebuilt from the new list before loadCategories runs.
        data?.let { StorageViewModel.formatCategoryCount(apkScanner, it, "images", apkScanner.imageCategory) }
        apkScanner.loadCategories()
    }
}
