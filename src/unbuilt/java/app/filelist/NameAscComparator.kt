/*
 * Orders FileItem entries by name, ascending. Both names are lowercased with Locale.CHINA before
 * FileUtils.compareText, and each argument is cast to FileItem, so other element types throw.
 */
package app.filelist

import app.ItemAdapter.filepicker.FileUtils
import app.ItemAdapter.filepicker.model.FileItem
import java.util.Comparator
import java.util.Locale

class NameAscComparator<T> : Comparator<T> {
    override fun compare(item: T?, t1: T?): Int {
        return FileUtils.compareText(
            (item as FileItem).name.lowercase(Locale.CHINA),
            (t1 as FileItem).name.lowercase(Locale.CHINA)
        )
    }
}
