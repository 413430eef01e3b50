/*
 * Filters files by extension. A file passes if its name has any listed extension. For an entry
 * that FileUtil.isCategory flags, the file passes instead if it has none of the known image,
 * video, audio, text, office, pdf or zip extensions.
 */
package app.filelist

import app.ItemAdapter.FileUtil
import java.io.File
import java.io.FileFilter

class Flag(filterArray: Array<String>, isOther: Boolean) :
    FileFilter {
    /**
     * This is a public mutable field exposed to Java, so replacing it changes what later accept
     * calls match.
     */
    @JvmField
    var extensions: Array<String> = filterArray

    override fun accept(file: File): Boolean {
        // Entries are checked in order, and the first one that matches returns true.
        for (ext in extensions) {
            if (FileUtil.isCategory(ext)) {
                // matches files that belong to none of the known types
                if (!FileUtil.hasExt(
                        file.getName(),
                        "png"
                    ) && !FileUtil.hasExt(file.getName(), "jpg")
                    && !FileUtil.hasExt(file.getName(), "jpeg")
                    && !FileUtil.hasExt(file.getName(), "gif")
                    && !FileUtil.hasExt(file.getName(), "mp4")
                    && !FileUtil.hasExt(file.getName(), "3gp")
                    && !FileUtil.hasExt(file.getName(), "mp3")
                    && !FileUtil.hasExt(file.getName(), "aac")
                    && !FileUtil.hasExt(file.getName(), "wav")
                    && !FileUtil.hasExt(file.getName(), "m4a")
                    && !FileUtil.hasExt(file.getName(), "txt")
                    && !FileUtil.hasExt(file.getName(), "xml")
                    && !FileUtil.hasExt(file.getName(), "json")
                    && !FileUtil.hasExt(file.getName(), "doc")
                    && !FileUtil.hasExt(file.getName(), "docx")
                    && !FileUtil.hasExt(file.getName(), "xls")
                    && !FileUtil.hasExt(file.getName(), "xlsx")
                    && !FileUtil.hasExt(file.getName(), "ppt")
                    && !FileUtil.hasExt(file.getName(), "pptx")
                    && !FileUtil.hasExt(file.getName(), "pdf")
                    && !FileUtil.hasExt(file.getName(), "zip")
                ) {
                    // For example, with a category entry, "notes.md" passes, but "a.png" fails
                    // that entry and can only pass through another listed extension.
                    return true
                }
            } else if (FileUtil.hasExt(file.getName(), ext)) return true
        }
        // An empty extensions array always ends here and rejects the file.
        return false
    }
}
