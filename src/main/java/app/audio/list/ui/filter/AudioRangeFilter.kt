package app.audio.list.ui.filter

import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem
import app.ui.view.holder.AudioListPageBinding
import com.mc.filemanager.activity.AudioListActivity
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Lambda

/**
 * Callback for a chosen size and time range; a null bound is passed on unchanged.
 */
class AudioRangeFilter(@JvmField val activity: AudioListActivity, @JvmField val audioList: ArrayList<FileItem>) : Lambda<Unit>(3), Function3<Long?, Long?, Long?, Unit> {
    override fun invoke(startSize: Long?, endSize: Long?, startTime: Long?): Unit {
        (activity.binding as AudioListPageBinding).title.isEnabled = false
        // The bounds are stored on the activity first so a later re-sort in AudioSortAction reapplies the
        // same range.
        activity.obtainViewModel().startSize = startSize
        // the debug messages below are built but not printed
        startSize?.let { "startSize\uff1a" + SizeFormatter.formatSize(it) }
        activity.obtainViewModel().endSize = endSize
        endSize?.let { "endSize\uff1a" + SizeFormatter.formatSize(it) }
        activity.obtainViewModel().startTime = startTime
        startTime?.let { l ->
            "startTiem\uff1a" + SimpleDateFormat("yyyy-MM-dd").format(l)
        }
        // Filters the files the screen holds now, which every reload and delete keep current.
        activity.filterList(activity.obtainViewModel().images as ArrayList<FileItem>?, startSize, endSize, startTime)
        return Unit
    }
}
