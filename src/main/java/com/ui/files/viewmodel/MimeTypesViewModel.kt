package com.ui.files.viewmodel

import android.app.Application
import android.media.MediaMetadataRetriever
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.audio.list.ui.filter.ModifiedDateComparator
import app.audio.list.ui.filter.NameComparator
import app.data.media.bean.FileItem
import app.gallery.picker.model.FiltrateItem
import app.gallery.picker.model.SortOrder
import app.gallery.picker.model.ToolbarAction
import app.renmeren.similar.ExtensionFileScanner
import app.store.ThreadUtils
import com.baffle.gtsdeclare.R
import java.io.File

/**
 * State of the mime-type list: its type, selection mode, popup entries, sort order and filter
 * bounds, and the files found for it, handed out a page at a time.
 */
class MimeTypesViewModel(application: Application) : AndroidViewModel(application) {
    var mimeType = ""
    var documentType = ""

    /** Selection mode: rows show check marks and delete asks for confirmation. */
    var isLoading = false

    val filtrateItems = arrayListOf(
        FiltrateItem(R.drawable.ic_filter_refresh, "刷新", ToolbarAction.Refresh),
        FiltrateItem(R.drawable.ic_filter_sort, "排序", ToolbarAction.Sort),
        FiltrateItem(R.drawable.ic_filter_view, "视图", ToolbarAction.ViewLayou),
        FiltrateItem(R.drawable.ic_filter_delete, "筛选", ToolbarAction.Filter)
    )

    val filesLiveData = MutableLiveData<MutableList<FileItem>>()

    /** The pages loaded so far; the same list for the screen's whole life. */
    val fileItems: MutableList<FileItem> = ArrayList()
    var sortOrder: SortOrder? = null
    var startSize: Long? = null
    var endSize: Long? = null
    var startTime: Long? = null

    private var allFiles: List<FileItem> = emptyList()

    /** The found files within the filter bounds, in the sort order; pages are handed out from it. */
    private var shownFiles: List<FileItem> = emptyList()
    private var loadedCount = 0

    /**
     * Finds this list's files, under path when one is given (its own pictures only, for a
     * folder), newest first, and hands out the first page.
     */
    fun loadFiles(path: String) {
        ExtensionFileScanner(getApplication(), path) { files ->
            val found = files.orEmpty()
                .filter { path.isEmpty() || File(it.path).parent == path }
                .sortedByDescending { it.dateModified }
            ThreadUtils.runInBackground {
                // Videos get their play length, which the scan leaves at 0.
                if (mimeType == "videos") {
                    found.forEach { it.duration = videoDuration(it.path) }
                }
                ThreadUtils.runOnMainThread {
                    allFiles = found
                    applyFilter()
                }
            }
        }.execute(*extensions())
    }

    /** Applies the filter bounds and sort order to all the files found and hands out their first page. */
    fun applyFilter() {
        val kept = allFiles.filter {
            (startSize == null || it.size >= startSize!!) && (endSize == null || it.size <= endSize!!) &&
                (startTime == null || it.dateModified >= startTime!!)
        }
        shownFiles = when (sortOrder) {
            SortOrder.Name -> kept.sortedWith(NameComparator.INSTANCE)
            SortOrder.Size -> kept.sortedBy { it.size }
            SortOrder.Date -> kept.sortedWith(ModifiedDateComparator.INSTANCE)
            else -> kept
        }
        fileItems.clear()
        loadedCount = 0
        addPage()
    }

    /** Drops deleted files from every list, so that no later filter or page brings them back. */
    fun removeFiles(deleted: List<FileItem>) {
        allFiles = allFiles - deleted
        shownFiles = shownFiles - deleted
        loadedCount -= fileItems.count { it in deleted }
        fileItems.removeAll(deleted)
    }

    /** Adds the next page, if any is left. */
    fun loadMore() {
        if (loadedCount < shownFiles.size) {
            addPage()
        }
    }

    private fun addPage() {
        val end = minOf(loadedCount + PAGE_SIZE, shownFiles.size)
        fileItems.addAll(shownFiles.subList(loadedCount, end))
        loadedCount = end
        filesLiveData.value = fileItems
    }

    /** Play length in seconds; 0 when the file can't be read. */
    private fun videoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    private fun extensions(): Array<String> = when (mimeType) {
        "images" -> arrayOf("png", "jpeg", "jpg", "gif")
        "videos" -> arrayOf("mp4", "3gp")
        "audio" -> arrayOf("mp3", "aac", "wav", "m4a", "flac")
        "documents" -> when (documentType) {
            "DOC" -> arrayOf("doc", "docx")
            "XLS" -> arrayOf("xls", "xlsx")
            "PPT" -> arrayOf("ppt", "pptx")
            "PDF" -> arrayOf("pdf")
            "TXT" -> arrayOf("txt")
            "ZIP" -> arrayOf("zip", "rar")
            else -> DOCUMENTS
        }
        "all_documents" -> DOCUMENTS
        "APK" -> arrayOf("apk")
        "archives" -> arrayOf("zip")
        else -> arrayOf("txt", "json", "xml")
    }

    companion object {
        const val PAGE_SIZE = 50
        val DOCUMENTS = arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar")
    }
}
