/*
 * Decides which directory entries a listing keeps. The only-folder and only-file flags are checked
 * first. Otherwise directories always pass and files must match one of the name patterns. The
 * fields are public and mutable, so they can change after construction.
 */
package app.filelist

import app.ItemAdapter.filepicker.FileUtils
import java.io.File
import java.io.FileFilter

class NameFilter : FileFilter {
    @JvmField
    var nameFilters: Array<String>? = null
    @JvmField
    var onlyFolder: Boolean = false
    @JvmField
    var onlyFile: Boolean = false

    /**
     *
     * @param fileArray 文件名筛选
     * @param isOnlyFolder 只显示目录
     * @param isOnlyFile 只显示文件
     */
    constructor(fileArray: Array<String>?, isOnlyFolder: Boolean, isOnlyFile: Boolean) {
        this.nameFilters = fileArray
        this.onlyFolder = isOnlyFolder
        this.onlyFile = isOnlyFile
    }

    override fun accept(file: File): Boolean {
        // Only-folder is checked first, so a filter with both flags true keeps directories only.
        if (onlyFolder) return file.isDirectory
        if (onlyFile) return file.isFile
        if (file.isDirectory) return true
        val filters = nameFilters
        // A null or empty pattern array keeps every file. Otherwise the first pattern that matches
        // through FileUtils.matchesName accepts the file, and no match rejects it.
        if (filters != null && filters.size != 0) {
            for (filter in filters) {
                if (FileUtils.matchesName(file.name, filter)) return true
            }
            return false
        }
        return true
    }
}
