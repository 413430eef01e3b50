/*
 * Applies a chosen layout mode to the audio list page. It disables the page title while switching,
 * stores the mode in the view model, and redraws the adapter's current items as a grid or a list.
 * A null mode changes nothing except toggling the title off and back on.
 */
package app.audio.list.ui.filter

import app.data.media.bean.FileItem
import app.gallery.picker.model.LayoutMode
import app.ui.view.holder.AudioListPageBinding
import com.mc.filemanager.activity.AudioListActivity
import kotlin.jvm.functions.Function1

class AudioLayoutAction(
    @JvmField val activity: AudioListActivity,
) : Function1<LayoutMode?, Unit> {

    override fun invoke(layoutMode: LayoutMode?) {
        (activity.binding as AudioListPageBinding).title.isEnabled = false

        // The items already in the adapter are shown again without reloading; with no adapter,
        // null is passed to the show methods.
        val filterList = activity.audioAdapter?.data as ArrayList<FileItem>?

        // Remember the chosen layout and show the items with it
        when (layoutMode) {
            LayoutMode.Grid -> {
                activity.obtainViewModel().menu = LayoutMode.Grid
                activity.showGrid(filterList)
            }

            LayoutMode.List -> {
                activity.obtainViewModel().menu = LayoutMode.List
                activity.showList(filterList)
            }

            else -> Unit
        }
        (activity.binding as AudioListPageBinding).title.isEnabled = true
    }
}
