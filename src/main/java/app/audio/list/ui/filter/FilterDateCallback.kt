package app.audio.list.ui.filter

import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem
import com.mc.filemanager.activity.MimeTypesActivity
import java.text.SimpleDateFormat

/**
 * 设置列表过滤回调
 */
class FilterDateCallback(
    private val activity: MimeTypesActivity,
    private val list: List<FileItem>
) : (Long?, Long?, Long?) -> Unit {
    /**
     * Parameters are startSize, endSize, startTime; any may be null. Each value is stored on the
     * view model before filtering, so the view model keeps the last applied bounds.
     */
    override fun invoke(startSize: Long?, endSize: Long?, startTime: Long?) {
        activity.binding.actionButton.isEnabled = false
        // The action button is disabled above before any filtering runs.
        activity.viewModel.startSize = startSize
        // 仅拼接日志文本，结果不使用
        startSize?.run {
            "startSize：${SizeFormatter.formatBytes(this)}"
        }
        activity.viewModel.endSize = endSize
        endSize?.run {
            "endSize：${SizeFormatter.formatBytes(this)}"
        }
        activity.viewModel.startTime = startTime
        startTime?.run {
            "startTiem：${SimpleDateFormat("yyyy-MM-dd").format(this)}"
        }

        // The view model filters all the files found with the bounds just stored and hands out their first page.
        activity.viewModel.applyFilter()
    }
}
