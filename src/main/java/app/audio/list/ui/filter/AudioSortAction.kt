/*
 * Reacts to a sort-order choice on the audio list screen by disabling the title, sorting the
 * adapter's backing list in place, and handing that list to the activity's filterList. The size
 * and time bounds it passes are read from the view model, where AudioRangeFilter stores them, so a
 * re-sort keeps the range already chosen.
 */
package app.audio.list.ui.filter

import app.data.media.bean.FileItem
import app.gallery.picker.model.SortOrder
import app.ui.view.holder.AudioListPageBinding
import java.util.Collections.sort
import com.mc.filemanager.activity.AudioListActivity
import kotlin.jvm.internal.Lambda

class AudioSortAction(@JvmField val activity: AudioListActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(o: Any?): Unit {
        val returnAudio = o as SortOrder?
        (activity.binding as AudioListPageBinding).title.isEnabled = false
        // With a null order nothing is sorted or filtered, yet the title has already been
        // disabled.
        if (returnAudio != null) {
            // re-sort the shown list in the chosen order, then apply the current range filter again
            when (returnAudio.ordinal) {
                // Ordinal 0 sorts by ItemNameComparator; any ordinal other than 0, 1 and 2 leaves
                // the list untouched.
                0 -> {
                    val adapter1 = activity.audioAdapter
                    val contentList1 = adapter1?.data as ArrayList<FileItem>?
                    if (contentList1 != null) {
                        // Collections.sort reorders the adapter's own list object, so the adapter
                        // holds the new order with no copy made.
                        sort(contentList1, ItemNameComparator.INSTANCE)
                    }
                    if (contentList1 != null) {
                        activity.filterList(contentList1, activity.obtainViewModel().startSize, activity.obtainViewModel().endSize, activity.obtainViewModel().startTime)
                    }
                }
                1 -> {
                    val adapter2 = activity.audioAdapter
                    val contentList2 = adapter2?.data as ArrayList<FileItem>?
                    if (contentList2 != null) {
                        // Ascending by size: sizes 300, 100, 200 become 100, 200, 300, and because
                        // the sort is stable, equal sizes keep their prior order.
                        sort(contentList2, compareBy<FileItem> { it.size })
                    }
                    if (contentList2 != null) {
                        activity.filterList(contentList2, activity.obtainViewModel().startSize, activity.obtainViewModel().endSize, activity.obtainViewModel().startTime)
                    }
                }
                2 -> {
                    val adapter3 = activity.audioAdapter
                    val contentList3 = adapter3?.data as ArrayList<FileItem>?
                    if (contentList3 != null) {
                        sort(contentList3, ModifiedDateComparator.INSTANCE)
                    }
                    if (contentList3 != null) {
                        activity.filterList(contentList3, activity.obtainViewModel().startSize, activity.obtainViewModel().endSize, activity.obtainViewModel().startTime)
                    }
                }
            }
        }
        // Unit is the value every invoke returns.
        return Unit
    }
}
