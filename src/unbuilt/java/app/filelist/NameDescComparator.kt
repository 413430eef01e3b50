/*
 * Orders FileItem names descending by swapping the arguments passed to FileUtils.compareText.
 * Names are lowercased with Locale.CHINA first.
 */
package app.filelist

import app.ItemAdapter.filepicker.FileUtils
import app.ItemAdapter.filepicker.model.FileItem
import java.util.Comparator
import java.util.Locale

class NameDescComparator<T> : Comparator<T> {
    override fun compare(item: T?, t1: T?): Int {
        return FileUtils.compareText(
            (t1 as FileItem).name.lowercase(Locale.CHINA),
            (item as FileItem).name.lowercase(Locale.CHINA)
        )
    }
}
