package app.renmeren.similar

import android.content.Context
import app.core.image.scan.SizeFormatter
import app.data.media.model.FileItem

class OutputWriter(
    private val apkScanner: ApkScanner,
    private val context: Context
)
 :(List<FileItem>?) -> Unit {
    /**
     * A null list still resets the image size to zero and runs every refresh step below.
     */
    override fun invoke(data: List<FileItem>?) {
        // Stays null when data is null, rather than becoming zero.
        apkScanner.imageCount = data?.sumOf {
            it.apkCategory
        }

        var imageSize: Long = 0

        data?.forEachIndexed { index, appInfo ->
            imageSize += appInfo.reservedSize
            // the message is built but not used
            "xxxaaa：获取扫描图片大小：" + imageSize
        }

        apkScanner.lastPollTime = imageSize
        apkScanner.imageSizeLive.value = imageSize
        // Adds to the running total instead of replacing it, so each call grows reservedSize.
        apkScanner.reservedSize += imageSize
        apkScanner.sizeText.value = SizeFormatter.formatBytes(imageSize)
        apkScanner.refreshStorage(context)
        // Categories are rebuilt from the new list before loadCategories runs.
        data?.let { ApkScanner.categoryList(apkScanner, it, "images", apkScanner.imageCategory) }
        apkScanner.loadCategories()
    }
}
