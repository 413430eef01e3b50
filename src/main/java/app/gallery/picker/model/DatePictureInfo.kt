/*
 * Pairs one date string with the mutable list of ListItem entries under it.
 */
package app.gallery.picker.model

data class DatePictureInfo(
    val date: String,
    val list: MutableList<ListItem>,
)
