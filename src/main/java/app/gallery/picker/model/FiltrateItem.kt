/*
 * Links an icon resource and label to the toolbar action it triggers.
 */
package app.gallery.picker.model

data class FiltrateItem(val icon: Int, val str: String, @JvmField val type: ToolbarAction)
