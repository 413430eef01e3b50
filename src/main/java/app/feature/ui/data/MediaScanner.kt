package app.feature.ui.data

import android.content.Context
import android.os.Environment
import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem
import app.store.ThreadUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Finds the files with the given extensions on the device storage, in the background, and hands
 * the folders that hold them to the callback on the main thread: one row per folder with its name,
 * path, file count (as size) and newest file as cover, the fullest folder first.
 */
class MediaScanner(val context: Context, val callback: (List<FileItem>?) -> Unit) {

    fun scan(extensions: Array<String>) {
        ThreadUtils.runInBackground {
            val folders = LinkedHashMap<String, FileItem>()
            for (file in findFiles(Environment.getExternalStorageDirectory(), extensions)) {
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
            val result = folders.values.sortedByDescending { it.size }
            ThreadUtils.runOnMainThread { callback(result) }
        }
    }

    companion object {
        /**
         * Every file under dir whose extension is one of extensions (any case), hidden folders
         * skipped, newest first.
         */
        @JvmStatic
        fun findFiles(dir: File, extensions: Array<String>): MutableList<FileItem> {
            val files = ArrayList<FileItem>()
            collect(dir, extensions.map { it.lowercase(Locale.ROOT) }.toSet(), files)
            files.sortByDescending { it.dateModified }
            return files
        }

        private fun collect(dir: File, extensions: Set<String>, files: MutableList<FileItem>) {
            for (file in dir.listFiles() ?: return) {
                if (file.name.startsWith(".")) {
                    continue
                }
                if (file.isDirectory) {
                    collect(file, extensions, files)
                } else if (file.extension.lowercase(Locale.ROOT) in extensions) {
                    files.add(FileItem().apply {
                        name = file.name
                        path = file.path
                        size = file.length()
                        dateModified = file.lastModified()
                        format = file.extension.lowercase(Locale.ROOT)
                        time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(dateModified))
                        sizeText = SizeFormatter.formatSize(size)
                    })
                }
            }
        }
    }
}
