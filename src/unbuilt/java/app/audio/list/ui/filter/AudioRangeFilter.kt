package app.audio.list.ui.filter

import app.ItemAdapter.list.holder.FileItem
import app.util.common.format.SizeFormatUtils
import com.mc.filemanager.activity.AudioListActivity
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Lambda

/**
 * Callback for a chosen size and time range; a null bound is passed on unchanged.
 */
class AudioRangeFilter(@JvmField val activity: AudioListActivity, @JvmField val audioList: ArrayList<FileItem>) : Lambda<Any>(3), Function3<Long?, Long?, Long?, Any> {
    override fun invoke(startSize: Long?, endSize: Long?, startTime: Long?): Any {
        activity.binding.title.isEnabled = false
        // The bounds are stored on the activity first so a later re-sort in TagType reapplies the
        // same range.
        activity.rangeFilter().startSize = startSize
        // the debug messages below are built but not printed
        startSize?.let { "startSize\uff1a" + SizeFormatUtils.formatSize(it) }
        activity.rangeFilter().endSize = endSize
        endSize?.let { "endSize\uff1a" + SizeFormatUtils.formatSize(it) }
        activity.rangeFilter().startTime = startTime
        startTime?.let { l ->
            "startTiem\uff1a" + SimpleDateFormat("yyyy-MM-dd").format(l)
        }
        // Filters the list given at construction, not the adapter's current content.
        activity.filterList(audioList, startSize, endSize, startTime)
        return Unit
    }
}
