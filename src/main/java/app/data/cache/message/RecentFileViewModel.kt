/*
 * Counts files in four categories and publishes each count as a string on its own LiveData, and
 * copies a recent-file list into recentFiles. loadCounts chooses an extension list from the type
 * key. Images are totalled through MediaScanner, every other key through ExtensionFileScanner, and
 * each result is set from that scanner's callback. loadRecentFiles reads from a separate
 * RecentFilesViewModel instance.
 */
package app.data.cache.message

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feature.ui.data.MediaScanner
import app.renmeren.similar.ExtensionFileScanner
import com.evbedex.base.bean.clean.RecentFile
import org.json.JSONException

class RecentFileViewModel : ViewModel() {
    /**
     * Holds the image total as text, set only by the MediaScanner callback in loadCounts.
     */
    var images: MutableLiveData<String> = MutableLiveData()
    var videos: MutableLiveData<String> = MutableLiveData()
    var audio: MutableLiveData<String> = MutableLiveData()
    var documents: MutableLiveData<String> = MutableLiveData()
    val recentFiles: MutableLiveData<List<RecentFile>?> = MutableLiveData()

    fun loadCounts(context: Context, type: String) {
        // An empty type returns before any scanner is created, so no field changes.
        if (TextUtils.isEmpty(type)) {
            return
        }
        try {
            // The extensions collected here go to whichever scanner runs, and a type outside the
            // four keys leaves the list empty.
            val arrayList: ArrayList<String> = ArrayList()
            when (type) {
                "images" -> {
                    arrayList.add("png")
                    arrayList.add("jpeg")
                    arrayList.add("jpg")
                    arrayList.add("gif")
                    MediaScanner(context) { items ->
                        val total = items?.sumOf { it.size }
                        images.value = "${total}"
                    }.scan(arrayList.toTypedArray())
                }

                "videos" -> {
                    arrayList.add("mp4")
                    arrayList.add("3gp")
                }

                "audio" -> {
                    arrayList.add("mp3")
                    arrayList.add("aac")
                    arrayList.add("wav")
                    arrayList.add("m4a")
                    arrayList.add("flac")
                }

                "all_documents" -> {
                    arrayList.add("doc")
                    arrayList.add("docx")
                    arrayList.add("xls")
                    arrayList.add("xlsx")
                    arrayList.add("ppt")
                    arrayList.add("pptx")
                    arrayList.add("pdf")
                    arrayList.add("txt")
                    arrayList.add("zip")
                    arrayList.add("rar")
                }
            }
            // Every type except images is counted by the number of files the loader returns
            if (type != "images") {
                ExtensionFileScanner(
                    context, ""
                ) { files ->
                    try {
                        // A null result counts as zero files, so the field reads "0".
                        val size =
                            if (files == null) 0 else files.size
                        // The type captured from loadCounts picks the field, and an unrecognised
                        // key sets none.
                        when (type) {
                            "videos" -> {
                                videos.value = size.toString()
                            }

                            "audio" -> {
                                audio.value = size.toString()
                            }

                            "all_documents" -> {
                                documents.value = size.toString()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }.execute(*arrayList.toTypedArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Publishes the files RecentFilesViewModel.queryRecentFiles finds in the MediaStore.
     */
    fun loadRecentFiles() {
        val reader = RecentFilesViewModel()
        reader.queryRecentFiles()
        // Copies whatever value the reader holds once queryRecentFiles returns.
        recentFiles.value = reader.recentFiles.value
    }
}
