/*
 * Lists two picker kinds, Normal and TOOL, carrying no data.
 */
package app.ui.dialog.loading

enum class PickerKind {
    Normal,
    TOOL
}
