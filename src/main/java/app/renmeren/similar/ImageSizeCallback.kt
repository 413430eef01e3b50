package app.renmeren.similar

import android.content.Context
import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem

class ImageSizeCallback(
    private val viewModel: StorageViewModel,
    private val context: Context
)
 :(List<FileItem>?) -> Unit {
    /**
     * A null list still resets the image size to zero and runs every refresh step below.
     */
    override fun invoke(data: List<FileItem>?) {
        // Stays null when data is null, rather than becoming zero.
        viewModel.imageCount = data?.size

        var imageSize: Long = 0

        data?.forEachIndexed { index, appInfo ->
            imageSize += appInfo.size
            // the message is built but not used
            "xxxaaa：获取扫描图片大小：" + imageSize
        }

        // Replaces the pictures' earlier share of reservedSize, so a rescan does not count them
        // twice.
        // The other categories change reservedSize on a worker thread, under the same lock.
        synchronized(viewModel) {
            viewModel.reservedSize += imageSize - maxOf(viewModel.imageSize, 0L)
            viewModel.imageSize = imageSize
            viewModel.imageSizeLive.value = imageSize
            viewModel.imageSizeText.value = SizeFormatter.formatBytes(imageSize)
            viewModel.refreshStorage(context)
        }
        // Categories are rebuilt from the new list before loadCategories runs.
        data?.let { StorageViewModel.formatCategoryCount(viewModel, it, "images", viewModel.imageCategory) }
        viewModel.loadCategories()
    }
}
