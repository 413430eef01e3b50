/*
 * Builds a list of recently modified images, documents and APKs from the external MediaStore and
 * publishes it through LiveData. queryRecentFiles runs one query filtered by buildSelection, walks
 * the rows newest first, and turns each non-empty file into a RecentFile using formatSize,
 * formatDate and folderType. Image rows are collapsed so each folder appears once, with its image
 * count and up to three preview paths. The count field is reset at the start of every query and
 * stops the walk at limit entries. The result is set once, in a finally block, even when the query
 * fails partway.
 */
package app.data.cache.message

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.application.BaseApplication
import com.evbedex.base.bean.clean.RecentFile
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RecentFilesViewModel : ViewModel() {
    /**
     * The last element closes the parenthesised OR group in buildSelection, so its position
     * matters.
     */
    val extensions = arrayOf(
        "png", "jpg", "jpeg", "gif", "doc",
        "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip", "rar", "apk"
    )
    val recentFiles = MutableLiveData<List<RecentFile>>()
    /**
     * Checked after each add, so at most 249 entries are published.
     */
    val limit = 249
    var count = 0

    /**
     * Publishes with setValue, so it must be called on the main thread; the work is synchronous,
     * including directory listing for image folders.
     */
    fun queryRecentFiles() {
        count = 0
        // This local list shadows the LiveData property of the same name, which the finally block
        // reaches as this.recentFiles.
        val recentFiles = mutableListOf<RecentFile>()
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            // Sort order is DATE_MODIFIED ascending, which is why the walk starts at the last row.
            // If there is no context or resolver, the cursor stays null and an empty list is
            // published.
            cursor = BaseApplication.getContext()?.contentResolver?.query(
                uri,
                projection,
                buildSelection(),
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            cursor?.apply {
                // Walk from the newest entry to the oldest
                if (moveToLast()) {
                    do {
                        val filePath = getString(
                            getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        )
                        val fileSize = getLong(
                            getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                        )
                        val modifyDate = getLong(
                            getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                        )
                        // For /storage/emulated/0/DCIM/a.jpg this gives folderPath
                        // /storage/emulated/0/DCIM and folderName DCIM. A path with no slash makes
                        // substring throw, which ends the whole walk through the catch.
                        val folderPath = filePath.substring(
                            0, filePath
                                .lastIndexOf("/")
                        )
                        val folderName = folderPath.substring(
                            folderPath.lastIndexOf("/")
                                    + 1, folderPath.length
                        )
                        val filSize = formatSize(fileSize)
                        // DATE_MODIFIED holds seconds, while Date expects milliseconds.
                        val date = formatDate(modifyDate * 1000)
                        // Zero-size rows are skipped and do not count toward the limit.
                        if (fileSize > 0L) {
                            val fileName = filePath.substring(
                                filePath.lastIndexOf("/") + 1,
                                filePath.length
                            )
                            val type = folderType(fileName)
                            // Each image folder is listed only once
                            if (type == "image_folder"
                                && recentFiles.isNotEmpty()
                                && recentFiles.any { it.folderPath == folderPath }
                            ) {
                                // continue in a do-while jumps to the moveToPrevious condition, so
                                // the next older row is still read.
                                continue
                            }
                            var textCount = 0
                            val list =
                                if (type == "image_folder") ArrayList<String>() else arrayListOf()
                            // Lists the folder on disk, so textCount counts every image there,
                            // including ones older than a month; list keeps the first three in
                            // listFiles order, which is unsorted.
                            if (type == "image_folder") {
                                File(folderPath).apply {
                                    if (exists() && isDirectory) {
                                        listFiles()?.forEach {
                                            if (it.isFile && isImageFile(it.name)) {
                                                textCount++
                                                if (list.size < 3)
                                                    list.add(it.absolutePath)
                                            }
                                        }
                                    }
                                }
                            }
                            val recent =
                                RecentFile(
                                    type,
                                    date,
                                    fileName,
                                    folderName,
                                    filSize,
                                    textCount,
                                    folderPath,
                                    filePath,
                                    list
                                )
                            recentFiles.add(recent)
                            // Qualified because inside cursor.apply a bare count would resolve to
                            // the Cursor's row count.
                            this@RecentFilesViewModel.count++
                            if (this@RecentFilesViewModel.count == limit)
                                break
                        }
                    } while (moveToPrevious())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            // Runs after success, exception or break, so observers always get a list, possibly
            // partial or empty.
            this.recentFiles.setValue(recentFiles)
        }
    }


    /**
     * Plain suffix check on the lowercased name, without a dot, so PHOTO.JPG matches.
     */
    fun isImageFile(value: String): Boolean {
        return value
            .lowercase()
            .run { endsWith("png") || endsWith("jpg") || endsWith("jpeg") || endsWith("gif") }
    }
}

private fun RecentFilesViewModel.formatSize(value: Long): String {
    val format = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
    val dta = value.toDouble()
    fun size(): String {
        val strResult: String
        val byteNum: Double
        val kbNum: Double
        val mbNum: Double
        val gbNum: Double
        // Each step rounds to two decimals and parses back, dropping trailing zeros: 1536 bytes
        // gives 1.5 KB, 500 gives 500.0 B. Rounding happens before the comparison, so 1048575
        // bytes becomes 1024.00 KB, fails the test and shows as 1.0 MB.
        byteNum = format.format(dta).toDouble()
        if (byteNum < 1024) {
            strResult = "$byteNum B"
            return strResult
        }
        kbNum = format.format(dta / 1024).toDouble()
        if (kbNum < 1024) {
            strResult = "$kbNum KB"
            return strResult
        }
        mbNum = format.format(dta / (1024 * 1024)).toDouble()
        if (mbNum < 1024) {
            strResult = "$mbNum MB"
            return strResult
        }
        gbNum = format.format(dta / (1024 * 1024 * 1024)).toDouble()
        if (gbNum < 1024) {
            strResult = "$gbNum GB"
            return strResult
        } else {
            // Reached for 1024 GB or more after rounding.
            strResult = ">1TB"
        }
        return strResult
    }

    return size()
}

private fun RecentFilesViewModel.formatDate(value: Long): String {
    // Month and day only, in the device's default time zone.
    return SimpleDateFormat(
        "MM-dd",
        Locale.CHINA
    ).format(Date(value))
}

// Matches files with one of the known extensions modified within the last month
private fun RecentFilesViewModel.buildSelection(): String {
    // Produces for example (_data LIKE '%.png' OR ... OR _data LIKE '%.apk') AND date_modified >=
    // N, where N is one calendar month before now in epoch seconds, matching the unit of
    // DATE_MODIFIED. Values are inlined, so the query passes no selection arguments.
    return StringBuilder("(").run {
        for (value in extensions) {
            if (value == extensions[extensions.size - 1])
                append(MediaStore.Files.FileColumns.DATA)
                    .append(" LIKE '%.$value') AND ")
            else
                append(MediaStore.Files.FileColumns.DATA)
                    .append(" LIKE '%.$value' OR ")
        }
        append(MediaStore.Files.FileColumns.DATE_MODIFIED)
            .append(" >= ")
            .append(
                Calendar.getInstance()
                    .run {
                        add(Calendar.MONTH, -1)
                        timeInMillis / 1000
                    }
            )
            .toString()
    }
}

/**
 * The image check comes first and its image_folder result drives the de-duplication and folder
 * scan; pdf, zip, rar and office files all become documents.
 */
private fun RecentFilesViewModel.folderType(value: String): String {
    return when {
        isImageFile(value) -> "image_folder"
        value.lowercase().endsWith("apk") -> "APK"
        else -> "documents"
    }
}
