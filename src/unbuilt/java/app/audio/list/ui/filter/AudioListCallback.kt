package app.audio.list.ui.filter

import app.gallery.picker.model.LayoutMode
import com.mc.filemanager.activity.AudioListActivity
import kotlin.jvm.functions.Function1

class AudioListCallback(
    @JvmField val activity: AudioListActivity,
) : Function1<LayoutMode?, Unit> {

    /**
     * The title is disabled while the layout switches and enabled again afterwards. A null or
     * other layout mode changes nothing but still toggles the title.
     */
    override fun invoke(layoutMode: LayoutMode?) {
        activity.binding.titleText.isEnabled = false

        val filterList = activity.filterMenu?.filterItems

        // Remember the chosen layout and show the items with it
        when (layoutMode) {
            LayoutMode.Grid -> {
                activity.displaySettings.layoutMode = LayoutMode.Grid
                activity.showAsGrid(filterList)
            }

            LayoutMode.List -> {
                activity.displaySettings.layoutMode = LayoutMode.List
                activity.showAsList(filterList)
            }

            else -> Unit
        }
        activity.binding.titleText.isEnabled = true
    }
}
