package app.audio.list.ui.filter

import app.ItemAdapter.list.holder.FileItem
import app.ItemAdapter.list.sort
import app.audio.list.model.LookupMap
import com.mc.filemanager.activity.AudioListActivity
import kotlin.jvm.internal.Lambda

/**
 * Callback taking a LookupMap choice; it sorts the adapter's list by that choice, then reapplies
 * the activity's stored range filter.
 */
class TagType(@JvmField val activity: AudioListActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val returnAudio = o as LookupMap?
        activity.binding.title.isEnabled = false
        // A null choice changes nothing but still leaves the title disabled.
        if (returnAudio != null) {
            // re-sort the shown list in the chosen order, then apply the current range filter again
            when (returnAudio.ordinal) {
                0 -> {
                    val adapter1 = activity.adapter
                    // The list is sorted in place, so the adapter's own content is reordered
                    // before filtering.
                    val contentList1 = adapter1?.content as ArrayList<FileItem>?
                    if (contentList1 != null) {
                        sort(contentList1, ClassHolder)
                    }
                    if (contentList1 != null) {
                        // Filtering runs after sorting so the filtered view keeps the new order,
                        // using the size bounds and start time last saved by AudioRangeFilter.
                        activity.filterList(contentList1, activity.rangeFilter().startSize, activity.rangeFilter().endSize, activity.rangeFilter().startTime)
                    }
                }
                1 -> {
                    val adapter2 = activity.adapter
                    val contentList2 = adapter2?.content as ArrayList<FileItem>?
                    if (contentList2 != null) {
                        sort(contentList2, OrderComparator)
                    }
                    if (contentList2 != null) {
                        activity.filterList(contentList2, activity.rangeFilter().startSize, activity.rangeFilter().endSize, activity.rangeFilter().startTime)
                    }
                }
                2 -> {
                    val adapter3 = activity.adapter
                    val contentList3 = adapter3?.content as ArrayList<FileItem>?
                    if (contentList3 != null) {
                        sort(contentList3, ApkScanner)
                    }
                    if (contentList3 != null) {
                        activity.filterList(contentList3, activity.rangeFilter().startSize, activity.rangeFilter().endSize, activity.rangeFilter().startTime)
                    }
                }
            }
        }
        // Unit stands in for the Any return type.
        return Unit
    }
}
