/*
 * Enumerates the two layout choices, Grid and List, which carry no extra data.
 */
package app.gallery.picker.model

enum class LayoutMode {
    Grid,
    List
}
