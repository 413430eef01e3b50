/*
 * Builds and launches a view intent for a file path, wrapped as a no-argument function so it can
 * be stored and run later as a callback. When run, it resolves the path to a document URI, picks a
 * MIME type, grants read permission, adds extras, then starts a chooser or the intent itself.
 */
package app.filter.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.baffle.gtsdeclare.R
import storage.util.common.FileOpener.getDocumentUri
import storage.util.common.FileOpener.getMimeType
import storage.util.common.saf.MediaTypes.getMimeTypeFromPath

class FileOpenCallback(val activity: Activity,
                 val path: String,
                 val applicationId: String,
                 val mimeType:String,
                 val extras: HashMap<String, Boolean>,
                 val useChooser:Boolean) : () -> (Unit) {
    override fun invoke() {
        var newUri: Uri? = null
        try {
            newUri = getDocumentUri(activity, path, applicationId)
        } catch (ignored: Exception) {
        }

        if (newUri == null) {
            return
        }

        // A non-empty mimeType passed in always wins; otherwise the type from the path is used,
        // and only when that is empty is it taken from the resolved URI.
        var mimetypeStr = if (mimeType.isNotEmpty()) mimeType else
            getMimeTypeFromPath(path).ifEmpty { getMimeType(activity, newUri) }

        val intent = Intent()
        intent.apply {
            action = Intent.ACTION_VIEW
            setDataAndType(newUri, mimetypeStr)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (applicationId == "com.simplemobiletools.gallery.pro" || applicationId == "com.simplemobiletools.gallery.pro.debug") {
                putExtra("is_from_gallery", true)
            }

            // Caller extras come after the fixed flag, so an equal key replaces it, while the path
            // extra put after them always overrides.
            for ((key, value) in this@FileOpenCallback.extras) {
                putExtra(key, value)
            }

            putExtra("real_file_path_2", path)
        }

        try {
            //------ 打开方式
            Intent.createChooser(intent, activity.getString(R.string.open_with)).let {
                 if (useChooser) {
                     activity.startActivity(it)
                 } else {
                     activity.startActivity(intent)
                 }
            }
        } catch (e: Exception) {
        }
    }
}
