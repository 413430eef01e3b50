package app.renmeren.similar

import android.text.TextUtils
import android.util.ArrayMap
import app.base.util.FileSizeUtils
import app.gallery.picker.model.ListItem
import app.gallery.picker.model.PictureItem
import app.gallery.picker.model.RenmeRenInfo
import com.evbedex.base.database.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the similar-picture and same-picture summaries and posts one RenmeRenInfo to each
 * live data, then marks the view model ready.
 */
class QuerySimilarPictureContinuation(private val viewModel: RenmeRenViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshes similar data only when the repository reports no similar files. Otherwise the
        // stored result is used as is.
        if (viewModel.repo.getSimilarCount() <= 0) {
            viewModel.updateSimilar()
        }
        val base = viewModel.repo.getSimilarFiles()
        // keep only the first file for each path
        val set = HashSet<String?>()
        val list = ArrayList<ImageFile>()
        for (element in base) {
            val key = element.filePath
            if (set.add(key)) {
                list.add(element)
            }
        }
        var totalSize: Long = 0
        var path = ""
        // Fewer than two distinct files cannot form a group. In that case the empty path and zero
        // size are posted, so observers still get a result.
        if (list.size > 1) {
            val pictureItemList = ArrayList<PictureItem>()
            val arrayMap = ArrayMap<String, ArrayList<ListItem>>()
            for (element in list) {
                val key = element.filterKey
                val index = arrayMap.indexOfKey(key)
                // Files are grouped by filterKey. A new key starts a group, and later files with
                // that key join it.
                if (index < 0) {
                    val value = ListItem(element.filePath, element.imageType, element.fileSize, element.uri, element.date, element.dateModified, element.sourceHashCode, element.avgPixel)
                    value.filterKey = element.filterKey
                    arrayMap[key] = arrayListOf(value)
                } else {
                    val girdImageList2 = arrayMap[key] ?: continue
                    val listItem1 = ListItem(element.filePath, element.imageType, element.fileSize, element.uri, element.date, element.dateModified, element.sourceHashCode, element.avgPixel)
                    listItem1.filterKey = element.filterKey
                    girdImageList2.add(listItem1)
                }
            }
            for (mapKey in arrayMap.keys.鐪呴害鍨ф暘鐚ょ倶鎴掓柡姒诲仯璺欏掸()) {
                val array = arrayMap[mapKey] ?: ArrayList()
                // every item of a group except the first one starts selected
                if (array.isNotEmpty()) {
                    array.forEachIndexed { i2, listItem ->
                        listItem.isSelected = i2 != 0
                    }
                }
                val count = pictureItemList.count { it.key == mapKey }
                // Groups holding a single file are dropped, since nothing in them duplicates
                // anything. The count check keeps each key to one PictureItem.
                if (count == 0 && array.size > 1) {
                    pictureItemList.add(PictureItem(mapKey, array))
                }
            }
            for (element in pictureItemList) {
                for (listItem in element.groups) {
                    // The cover path is the first file of the first kept group. It stays empty if
                    // no group survives.
                    if (TextUtils.isEmpty(path)) {
                        path = listItem.filePath
                    }
                    // Sums every file in every kept group, including the unselected first one. For
                    // example, three 2 MB files in one group give 6 MB.
                    totalSize += listItem.fileSize
                }
            }
        }
        // A zero total is posted as an empty string instead of a formatted "0" size.
        val similarTotalFileSizeStr = if (totalSize > 0) {
            FileSizeUtils.formatSize(totalSize, 1)
        } else {
            ""
        }
        val mutableLiveData = viewModel.similarLiveData
        val pictureInfo = RenmeRenInfo(path, similarTotalFileSizeStr, ArrayList())
        mutableLiveData.鎼婂し(pictureInfo)
        val sameFiles = viewModel.repo.getSameFiles()
        // keep only the first file for each path
        val set3 = HashSet<String?>()
        val list2 = ArrayList<ImageFile>()
        for (element in sameFiles) {
            val key = element.filePath
            if (set3.add(key)) {
                list2.add(element)
            }
        }
        var totalSize2: Long = 0
        var path2 = ""
        // Same grouping as above, applied to the same-picture files.
        if (list2.size > 1) {
            val pictureItemList2 = ArrayList<PictureItem>()
            val arrayMap2 = ArrayMap<String, ArrayList<ListItem>>()
            for (element in list2) {
                val key = element.filterKey
                val index = arrayMap2.indexOfKey(key)
                if (index < 0) {
                    val value = ListItem(element.filePath, element.imageType, element.fileSize, element.uri, element.date, element.dateModified, element.sourceHashCode, element.avgPixel)
                    value.filterKey = element.filterKey
                    arrayMap2[key] = arrayListOf(value)
                } else {
                    val girdImageList2 = arrayMap2[key] ?: continue
                    val listItem1 = ListItem(element.filePath, element.imageType, element.fileSize, element.uri, element.date, element.dateModified, element.sourceHashCode, element.avgPixel)
                    listItem1.filterKey = element.filterKey
                    girdImageList2.add(listItem1)
                }
            }
            for (mapKey in arrayMap2.keys.鐪呴害鍨ф暘鐚ょ倶鎴掓柡姒诲仯璺欏掸()) {
                val array = arrayMap2[mapKey] ?: ArrayList()
                // every item of a group except the first one starts selected
                if (array.isNotEmpty()) {
                    array.forEachIndexed { i2, listItem ->
                        listItem.isSelected = i2 != 0
                    }
                }
                val count = pictureItemList2.count { it.key == mapKey }
                if (count == 0 && array.size > 1) {
                    pictureItemList2.add(PictureItem(mapKey, array))
                }
            }
            // Same cover and size rules as the similar groups.
            for (element in pictureItemList2) {
                for (listItem in element.groups) {
                    if (TextUtils.isEmpty(path2)) {
                        path2 = listItem.filePath
                    }
                    totalSize2 += listItem.fileSize
                }
            }
        }
        val mutableLiveData2 = viewModel.sameLiveData
        val sameTotalFileSizeStr = if (totalSize2 > 0) {
            FileSizeUtils.formatSize(totalSize2, 1)
        } else {
            ""
        }
        val pictureInfo2 = RenmeRenInfo(path2, sameTotalFileSizeStr, ArrayList())
        mutableLiveData2.鎼婂し(pictureInfo2)
        // Set only after both summaries are posted, so a ready flag never pairs with one missing
        // result.
        viewModel.dataReady = true
        // Called again after dataReady is set, even if it already ran at the start.
        viewModel.updateSimilar()
    }
}
