/*
 * Turns the stored image rows of types 1000 and 2000 into two summaries, each holding a sample
 * path and a readable total size, and posts them to the view model's similar and same live data.
 * The two types go through the same steps. Rows are deduplicated by path, grouped by filterKey,
 * and only groups of two or more files count. If the count query finds no rows, the code waits for
 * a full scan before reading; otherwise it reads the stored rows first and starts a scan
 * afterwards without waiting.
 */
package app.renmeren.similar

import android.text.TextUtils
import android.util.ArrayMap
import app.gallery.picker.model.DatePictureInfo
import app.gallery.picker.model.ListItem
import app.gallery.picker.model.RenmeRenInfo
import com.blankj.utilcode.util.ConvertUtils
import com.evbedex.base.database.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the similar-picture and same-picture summaries and posts one RenmeRenInfo to each
 * live data, then marks the view model ready.
 */
class QuerySimilarPictureContinuation(private val viewModel: RenmeRenViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // stored decides two things: whether a scan must finish before reading here, and whether a
        // scan is started at the end.
        val stored = viewModel.imageFileDao.countType1000Or2000() > 0
        if (!stored) {
            // join suspends until the scan finishes, so the reads below see the rows it wrote.
            viewModel.scanImageFiles(ArrayList()).join()
        }
        val base = viewModel.imageFileDao.getType1000()
        // keep only the first file for each path
        val set = HashSet<String?>()
        val list = ArrayList<ImageFile>()
        for (element in base) {
            val key = element.filePath
            // HashSet.add returns false for a path already seen, so later rows with that path are
            // skipped; a null path is kept once too.
            if (set.add(key)) {
                list.add(element)
            }
        }
        var totalSize: Long = 0
        var path = ""
        // With zero or one file, no group can reach two members, so path stays empty and totalSize
        // stays 0.
        if (list.size > 1) {
            val pictureItemList = ArrayList<DatePictureInfo>()
            val arrayMap = ArrayMap<String, ArrayList<ListItem>>()
            for (element in list) {
                val key = element.filterKey
                // A negative index means this is the first file with this filterKey and a new
                // group starts. For example, keys A, B, A give the groups A=[f1, f3] and B=[f2].
                val index = arrayMap.indexOfKey(key)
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
            for (mapKey in arrayMap.keys.toList()) {
                val array = arrayMap[mapKey] ?: ArrayList()
                // every item of a group except the first one starts selected
                if (array.isNotEmpty()) {
                    array.forEachIndexed { i2, listItem ->
                        listItem.isSelected = i2 != 0
                    }
                }
                val count = pictureItemList.count { it.date == mapKey }
                // Groups holding a single file are dropped, since nothing in them duplicates
                // anything. The count check keeps each key to one group.
                if (count == 0 && array.size > 1) {
                    pictureItemList.add(DatePictureInfo(mapKey, array))
                }
            }
            // The total counts every file in the kept groups, including each group's unselected
            // first item. Two groups of three 1 MB files and two 2 MB files give 7 MB. path
            // becomes the first file of the first kept group.
            for (element in pictureItemList) {
                for (listItem in element.list) {
                    if (TextUtils.isEmpty(path)) {
                        path = listItem.filePath
                    }
                    totalSize += listItem.fileSize
                }
            }
        }
        // byte2FitMemorySize turns the byte count into a unit-scaled string with one decimal
        // place; a zero total gives an empty string instead.
        val similarTotalFileSizeStr = if (totalSize > 0) {
            ConvertUtils.byte2FitMemorySize(totalSize, 1)
        } else {
            ""
        }
        val mutableLiveData = viewModel.similarInfoLiveData
        // Only the path and the size string carry data here; the list argument is always empty.
        val pictureInfo = RenmeRenInfo(path, similarTotalFileSizeStr, ArrayList())
        // postValue can be called off the main thread, and LiveData hands the value to observers
        // on the main thread.
        mutableLiveData.postValue(pictureInfo)
        // These are the same steps again for type 2000 rows, with separate variables so the two
        // results stay apart.
        val sameFiles = viewModel.imageFileDao.getType2000()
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
        if (list2.size > 1) {
            val pictureItemList2 = ArrayList<DatePictureInfo>()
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
            for (mapKey in arrayMap2.keys.toList()) {
                val array = arrayMap2[mapKey] ?: ArrayList()
                // every item of a group except the first one starts selected
                if (array.isNotEmpty()) {
                    array.forEachIndexed { i2, listItem ->
                        listItem.isSelected = i2 != 0
                    }
                }
                val count = pictureItemList2.count { it.date == mapKey }
                // As above, groups holding a single file are dropped and each key yields at most
                // one group.
                if (count == 0 && array.size > 1) {
                    pictureItemList2.add(DatePictureInfo(mapKey, array))
                }
            }
            for (element in pictureItemList2) {
                for (listItem in element.list) {
                    if (TextUtils.isEmpty(path2)) {
                        path2 = listItem.filePath
                    }
                    totalSize2 += listItem.fileSize
                }
            }
        }
        val mutableLiveData2 = viewModel.sameInfoLiveData
        val sameTotalFileSizeStr = if (totalSize2 > 0) {
            ConvertUtils.byte2FitMemorySize(totalSize2, 1)
        } else {
            ""
        }
        val pictureInfo2 = RenmeRenInfo(path2, sameTotalFileSizeStr, ArrayList())
        mutableLiveData2.postValue(pictureInfo2)
        // The flag is set only after both summaries are posted.
        viewModel.dataReady = true
        // Rescans after dataReady is set, so the stored result catches up with the device; skipped
        // when the scan already ran at the start.
        if (stored) {
            // The scan is not joined, so this continuation returns while the scan is still
            // running.
            viewModel.scanImageFiles(ArrayList())
        }
    }
}
