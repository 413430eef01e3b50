/*
 * Walks a directory tree on a new thread and collects a FileItem for each file whose extension
 * matches one of the requested ones, ignoring case, then posts the finished list to the main
 * looper. execute picks the root and lowercases the extensions, and collect recurses depth-first
 * into one shared output list.
 */
package app.renmeren.similar

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.core.image.scan.SizeFormatter
import app.data.media.bean.FileItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Finds the files with one of the given extensions under [path] (the whole shared storage when it
 * is empty) on a background thread, and hands them to [callback] on the main thread.
 */
class ExtensionFileScanner(
    context: Context,
    private val path: String,
    private val callback: (List<FileItem>?) -> Unit
) {
    fun execute(vararg extensions: String) {
        val root = if (path.isEmpty()) Environment.getExternalStorageDirectory() else File(path)
        // Both sides are lowercased, so execute("JPG") matches photo.jpg and PHOTO.Jpg alike.
        val wanted = extensions.map { it.lowercase(Locale.ROOT) }
        Thread {
            val list = ArrayList<FileItem>()
            collect(root, wanted, list)
            // From here the callback always gets a list, never null. It is empty when nothing
            // matched or the root could not be listed.
            Handler(Looper.getMainLooper()).post { callback(list) }
        }.start()
    }

    private fun collect(dir: File, extensions: List<String>, out: MutableList<FileItem>) {
        // listFiles gives null for an unreadable path or a plain file, which silently ends this
        // branch instead of throwing.
        for (file in dir.listFiles() ?: return) {
            if (file.isDirectory) {
                collect(file, extensions, out)
            } else if (file.extension.lowercase(Locale.ROOT) in extensions) {
                out.add(FileItem().apply {
                    name = file.name
                    path = file.absolutePath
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
