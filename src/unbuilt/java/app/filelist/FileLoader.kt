/*
 * Lists a directory's entries as FileItem records. It reads the scan settings and lists the
 * directory through a NameFilter built from them. Hidden entries are dropped unless the settings
 * allow them. The list is then sorted with a comparator picked by the sort group and sort order
 * codes. Settings are fetched on every call, not cached in the loader.
 */
package app.filelist

import android.content.Context
import app.ItemAdapter.filepicker.FileUtils
import app.ItemAdapter.filepicker.model.FileItem
import app.ItemAdapter.filepicker.model.ScanSettings
import app.ItemAdapter.filepicker.utils.formatSize
import app.ItemAdapter.filepicker.utils.formatTime
import java.io.File

class FileLoader : FilterDialog {


    /**
     * 加载文件
     * @param path 路径
     * @return 文件列表
     */
    override fun loadFiles(context: Context, path: String?): MutableList<FileItem?>? {
        var path = path
        // A null or empty path falls back to FileUtils.defaultDirectory(), so callers may pass
        // nothing to open the starting folder.
        if (path.isNullOrEmpty()) path = FileUtils.defaultDirectory()
        val settings: ScanSettings = FileUtils.loadSettings()
        val list: MutableList<FileItem?> = ArrayList<FileItem?>()
        val realFile: File = FileUtils.toFile(path)
        // File.listFiles returns null when the path is not a directory or cannot be read; that
        // case leaves the list empty.
        val files =
            realFile.listFiles(NameFilter(settings.nameFilters, settings.onlyFolder, settings.onlyFile))
        if (files != null) {
            for (item in files) {
                // When showHidden is set, every entry that passed the NameFilter is kept;
                // otherwise only entries whose isHidden() is false are added.
                if (settings.showHidden) {
                    // 显示隐藏
                    list.add(
                        FileItem(
                            item.getName(),
                            item.isFile(),
                            item.getPath(),
                            formatTime(item.lastModified()),
                            item.lastModified().toString(),
                            formatSize(item.length()),
                            item.length(),
                            item.getParent()
                        )
                    )
                } else {
                    // 非隐藏
                    if (!item.isHidden()) {
                        // This builds the same FileItem as the showHidden branch, so a change to
                        // its fields must be made in both places.
                        list.add(
                            FileItem(
                                item.getName(),
                                item.isFile(),
                                item.getPath(),
                                formatTime(item.lastModified()),
                                item.lastModified().toString(),
                                formatSize(item.length()),
                                item.length(),
                                item.getParent()
                            )
                        )
                    }
                }
            }
        }

        // 排序
        if (settings.sortGroup == 8193) {
            // A sortGroup of 8193 selects this table and any other value selects the one below. A
            // sortOrder other than 4097, 4099 or 4100 leaves entries in the order listFiles gave.
            when (settings.sortOrder) {
                // Each branch skips sorting for fewer than two entries, since such a list is
                // already ordered.
                4097 ->  // 名称
                    if (list.size > 1) FileUtils.sortList(list, NameAscComparator<Any?>())

                4099 ->
                    if (list.size > 1) FileUtils.sortList(list, InputReader())

                4100 ->
                    if (list.size > 1) FileUtils.sortList(list, OutputWriter())
            }
        } else {
            when (settings.sortOrder) {
                // Same order codes as above, with the name comparator reversed.
                4097 ->  // 名称
                    if (list.size > 1) FileUtils.sortList(list, NameDescComparator<Any?>())

                4099 ->
                    if (list.size > 1) FileUtils.sortList(list, LookupMap())

                4100 ->
                    if (list.size > 1) FileUtils.sortList(list, ClassHolder())
            }
        }
        // The return type allows null, but this path always returns a list, which may be empty.
        return list
    }
}
