/*
 * Declares an interface with no members for types to implement.
 */
package app.data.cache.task

interface PickerMarker {
}
