package app.feature.ui.data

import android.content.Context
import app.data.media.bean.FileItem
import app.renmeren.similar.ExtensionFileScanner
import java.io.File

/**
 * Finds the files with the given extensions on the device storage and hands the folders that hold
 * them to the callback on the main thread: one row per folder with its name, path, file count (as
 * size) and newest file as cover, the fullest folder first.
 */
class MediaScanner(val context: Context, val callback: (List<FileItem>?) -> Unit) {

    fun scan(extensions: Array<String>) {
        ExtensionFileScanner(context, "") { files ->
            val folders = LinkedHashMap<String, FileItem>()
            for (file in files.orEmpty().sortedByDescending { it.dateModified }) {
                val dir = File(file.path).parentFile ?: continue
                val folder = folders.getOrPut(dir.path) {
                    FileItem().apply {
                        name = dir.name
                        path = dir.path
                        cover = file.path
                    }
                }
                folder.size++
            }
            callback(folders.values.sortedByDescending { it.size })
        }.execute(*extensions)
    }
}
