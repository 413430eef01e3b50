/*
 * Finds screenshots, similar pictures and same-size pictures in the device media store, stores
 * them as rows in a Room table told apart by an image-type code (3000, 1000, 2000), and pages
 * those rows back to the UI as groups. scanImageFiles runs on IO: it inserts screenshots and the
 * caller's list, then scanSimilarAndSameImages decodes every image, hashes it through
 * createImageFile and pairs neighbours after sorting. queryAllImageFiles reads one page of one
 * type, groups it by filterKey, preselects all but the first item of each group, adds to the
 * counters and posts the groups. deleteImageFile removes files and their rows and raises
 * deletedRows, which the next page read subtracts from its offset.
 */
package app.renmeren.similar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.application.BaseApplication
import app.data.cache.task.ImageFileSource
import app.gallery.picker.model.DatePictureInfo
import app.gallery.picker.model.ListItem
import app.gallery.picker.model.RenmeRenInfo
import app.gallery.picker.model.ScreenshotsInfo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.evbedex.base.database.ImageFile
import com.evbedex.base.database.XmRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 智能图片
 */
class RenmeRenViewModel : ViewModel() {

    /**
     * queryAllImageFiles adds to this, totalCount, selectedSize and totalSize only for preselected
     * items, and never resets them, so they keep growing across pages.
     */
    @JvmField
    var selectedCount = 0
    var isAllSelected = false
    /**
     * Zero-based index of the next page to read; queryAllImageFiles advances it after posting each
     * page.
     */
    @JvmField
    var page = 0
    @JvmField
    var totalSize = 0L
    var isScanning = false
    @JvmField
    var selectedSize = 0L
    @JvmField
    var totalCount = 0
    var isEditMode = false

    /**
     * 每页数量
     */
    val pageSize = 60

    /**
     * Built on first use from the app-wide database instance; in the shown callers every query and
     * insert through it runs on Dispatchers.IO.
     */
    val imageFileDao: ImageFileSource by lazy {
        XmRoomDatabase.getInstance(BaseApplication.getContext()).imageFileDao()
    }

    var hasMore = true

    /**
     * 删除后已从表中移除的行数，下一页的偏移要减去它
     */
    private var deletedRows = 0

    val similarInfoLiveData = MutableLiveData<RenmeRenInfo>()

    val sameInfoLiveData = MutableLiveData<RenmeRenInfo>()

    val listItemLiveData = MutableLiveData<ListItem>()

    /**
     * 分组后的图片列表
     */
    val groupsLiveData = MutableLiveData<List<DatePictureInfo>>()

    val messageLiveData = MutableLiveData<String>()

    /**
     * 截屏卡片的数据
     */
    val pictureEntry = MutableLiveData<ScreenshotsInfo>()

    /**
     * 相似/重复图片扫描完成
     */
    @Volatile
    var dataReady = false

    /**
     * 截屏扫描完成
     */
    @Volatile
    var isLoaded = false

    var skipRescan = false

    /**
     * 查询截屏图片
     */
    fun queryScreenshotImages(): ArrayList<ImageFile> {
        var list = ArrayList<ImageFile>()
        val contentUri = MediaStore.Images.Media.getContentUri("external")
        // Matches any path containing Screenshots together with one of four MIME types; the MIME
        // clauses are wrapped in parentheses so their ORs stay inside the AND.
        val sb = StringBuilder("_data LIKE '%Screenshots%' AND (")
        sb.append("mime_type='image/jpg'")
        sb.append(" or mime_type='image/png'")
        sb.append(" or mime_type='image/jpeg'")
        sb.append(" or mime_type='image/gif')")
        val selection = sb.toString()
        // Rows come back sorted ascending by date_modified, so the loop below walks from the last
        // row backwards. A null cursor leaves the list empty.
        val cursor = BaseApplication.getContext().contentResolver?.query(
            contentUri, null, selection, null, "date_modified"
        )
        if (cursor == null) {
            list = ArrayList()
        } else {
            // 从最新的开始倒序读取
            if (cursor.moveToLast()) {
                do {
                    val path = cursor.getString(cursor.getColumnIndex("_data"))
                    val size = cursor.getLong(cursor.getColumnIndex("_size"))
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    // date_modified is in seconds and Date wants milliseconds, so 5 seconds
                    // becomes 5000.
                    val dateModified = 1000 * cursor.getLong(cursor.getColumnIndex("date_modified"))
                    val date = formatDate(dateModified)
                    val uri = "$contentUri/$id"
                    // Type 3000 marks a screenshot row, and filterKey is the formatted day, so
                    // queryAllImageFiles groups screenshots by date.
                    val imageFile = ImageFile(path, 3000, size, uri, date, dateModified)
                    imageFile.filterKey = date
                    list.add(imageFile)
                } while (cursor.moveToPrevious())
            }
            cursor.close()
        }
        return list
    }

    /**
     * 扫描相册，找出相似图片和大小相同的图片并保存
     */
    private fun scanSimilarAndSameImages() {
        val imageList = ArrayList<ImageFile>()
        val contentUri = MediaStore.Images.Media.getContentUri("external")
        val mimeTypes = arrayOf("image/jpg", "image/png", "image/jpeg", "image/gif")
        // All four image MIME types are read, oldest first, and each row is decoded and hashed on
        // its own.
        val cursor = BaseApplication.getContext().contentResolver?.query(
            contentUri,
            null,
            "mime_type=? or mime_type=? or mime_type=? or mime_type=?",
            mimeTypes,
            "date_modified"
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex("_data"))
                val size = cursor.getLong(cursor.getColumnIndex("_size"))
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val dateModified = cursor.getLong(cursor.getColumnIndex("date_modified")) * 1000
                // A failure on one row is printed and skipped, so the scan goes on with the next
                // image.
                try {
                    // Paths that ImageUtils does not recognise as images, or that fail to decode,
                    // produce no record.
                    val bitmap = if (!ImageUtils.isImage(path)) null else BitmapFactory.decodeFile(path)
                    if (bitmap != null) {
                        imageList.add(createImageFile(bitmap, path, size, "$contentUri/$id", dateModified))
                    }
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                        System.gc()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()

            // 相似图片：排序后比较相邻两张的哈希和平均灰度
            imageList.sortBy { it.sourceHashCode }
            val similarFiles = ArrayList<ImageFile>()
            val similarGroups = ArrayList<DatePictureInfo>()
            val similarArrayMap = ArrayMap<String, ArrayList<ListItem>>()
            var similarFilePath = ""
            // similarIndex1 always trails similarIndex2 by one, so the loop compares (0,1), (1,2)
            // and so on. A list with zero or one image skips the loop.
            var similarIndex1 = 0
            for (similarIndex2 in 1 until imageList.size) {
                val imageFile = imageList[similarIndex1]
                val imageFile1 = imageList[similarIndex2]
                // A later image whose average gray is 0 is never similar, which also keeps the
                // ratio below from dividing by zero.
                val isSimilar = if (imageFile1.avgPixel > 0) {
                    val hashCode = imageFile.sourceHashCode
                    val hashCode1 = imageFile1.sourceHashCode
                    var diff = 0
                    // Each hash is 16 hex characters, so diff counts differing characters, not
                    // bits. If either hash is null, diff stays 0.
                    if (hashCode != null && hashCode1 != null) {
                        for (index in hashCode.indices) {
                            if (hashCode[index] != hashCode1[index]) {
                                diff++
                            }
                        }
                    }
                    val ratio = imageFile.avgPixel.toDouble() / imageFile1.avgPixel
                    // Example: hashes that differ in 3 characters, with averages 100 and 110, give
                    // a ratio of 0.909, so the pair is similar; averages 100 and 130 give 0.769,
                    // and that pair is not.
                    diff <= 5 && ratio < 1.2 && ratio > 0.8
                } else {
                    false
                }
                if (isSimilar) {
                    // The key is built from the earlier image of the pair, unless that image
                    // already joined a group: then the later one joins it too, so a chain of
                    // matches that each differ slightly stays one group.
                    val filterKey = if (similarArrayMap.indexOfKey(imageFile.filterKey) >= 0) imageFile.filterKey
                    else "${imageFile.avgPixel}${imageFile.sourceHashCode}"
                    imageFile.filterKey = filterKey
                    imageFile1.filterKey = filterKey
                    val item = createPictureItem(imageFile)
                    val item1 = createPictureItem(imageFile1)
                    item.imageType = 1000
                    item1.imageType = 1000
                    if (similarArrayMap.indexOfKey(filterKey) < 0) {
                        similarArrayMap[filterKey] = arrayListOf(item, item1)
                    } else {
                        val list = similarArrayMap[filterKey]
                        list?.add(item)
                        list?.add(item1)
                    }
                    // After each match the whole map is walked again, so every image already
                    // grouped is copied into similarFiles once more.
                    for (mapKey in similarArrayMap.keys.toList()) {
                        val list = similarArrayMap[mapKey] ?: ArrayList()
                        if (list.isNotEmpty()) {
                            // 每组第一张保留，其余默认选中
                            list.forEachIndexed { index, pictureItem ->
                                pictureItem.isSelected = index != 0
                                if (TextUtils.isEmpty(similarFilePath)) {
                                    similarFilePath = pictureItem.filePath
                                }
                                similarFiles.add(pictureItem.toImageFile())
                            }
                        }
                        // A group is added only the first time its key is seen.
                        if (similarGroups.count { it.date == mapKey } == 0) {
                            similarGroups.add(DatePictureInfo(mapKey, list))
                        }
                    }
                }
                similarIndex1++
            }
            var sameFilePath = ""
            // Old similar records are cleared on every scan, so pictures gone since the last one
            // do not come back.
            imageFileDao.deleteType1000()
            if (similarFiles.isNotEmpty()) {
                for (imageFile in similarFiles) {
                    // similarFiles can hold one path many times; the count check writes only the
                    // first copy for each path and type.
                    if (imageFileDao.countByPathAndType(imageFile.filePath, imageFile.imageType) <= 0L) {
                        imageFileDao.insert(imageFile)
                    }
                }
            }

            // 相同图片：排序后比较相邻两张的文件大小
            imageList.sortBy { it.fileSize }
            val sameFiles = ArrayList<ImageFile>()
            val sameGroups = ArrayList<DatePictureInfo>()
            val sameArrayMap = ArrayMap<String, ArrayList<ListItem>>()
            var sameIndex1 = 0
            // Equal byte size alone puts two pictures in one group, keyed by the size as text: two
            // files of 204800 bytes both get the key "204800".
            for (sameIndex2 in 1 until imageList.size) {
                val imageFile = imageList[sameIndex1]
                val imageFile1 = imageList[sameIndex2]
                if (imageFile.fileSize == imageFile1.fileSize) {
                    val filterKey = imageFile.fileSize.toString()
                    // This overwrites the similar-scan filterKey on the same ImageFile objects;
                    // the similar rows were already written above.
                    imageFile.filterKey = filterKey
                    imageFile1.filterKey = filterKey
                    val item = createPictureItem(imageFile)
                    val item1 = createPictureItem(imageFile1)
                    item.imageType = 2000
                    item1.imageType = 2000
                    if (sameArrayMap.indexOfKey(filterKey) < 0) {
                        sameArrayMap[filterKey] = arrayListOf(item, item1)
                    } else {
                        val list = sameArrayMap[filterKey]
                        list?.add(item)
                        list?.add(item1)
                    }
                    for (mapKey in sameArrayMap.keys.toList()) {
                        val list = sameArrayMap[mapKey] ?: ArrayList()
                        if (list.isNotEmpty()) {
                            // 每组第一张保留，其余默认选中
                            list.forEachIndexed { index, pictureItem ->
                                pictureItem.isSelected = index != 0
                                if (TextUtils.isEmpty(sameFilePath)) {
                                    sameFilePath = pictureItem.filePath
                                }
                                sameFiles.add(pictureItem.toImageFile())
                            }
                        }
                        if (sameGroups.count { it.date == mapKey } == 0) {
                            sameGroups.add(DatePictureInfo(mapKey, list))
                        }
                    }
                }
                sameIndex1++
            }
            // Same-size rows are replaced as a whole, like the similar rows; type 2000 keeps them
            // apart from the type 1000 and 3000 rows that share a path.
            imageFileDao.deleteType2000()
            if (sameFiles.isNotEmpty()) {
                for (imageFile in sameFiles) {
                    if (imageFileDao.countByPathAndType(imageFile.filePath, imageFile.imageType) <= 0L) {
                        imageFileDao.insert(imageFile)
                    }
                }
            }
        }
    }

    /**
     * Both callers pass milliseconds since the epoch, despite the parameter name. The pattern
     * gives a four-digit year and a two-digit month and day, split by literal characters. Each
     * call builds its own formatter, so concurrent callers share no formatter state.
     */
    fun formatDate(seconds: Long): String {
        return SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.CHINA).run { format(Date(seconds)) }
    }

    /**
     * 扫描并保存图片文件
     */
    fun scanImageFiles(imageFileList: List<ImageFile>): Job = viewModelScope.launch(Dispatchers.IO) {
        // Screenshots go in first, then the caller's list. A row that already exists with the same
        // path and type is skipped, so repeat scans add no duplicates. The similar and same scan
        // runs in the same coroutine, after these inserts.
        for (imageFile in queryScreenshotImages() + imageFileList) {
            if (imageFileDao.countByPathAndType(imageFile.filePath, imageFile.imageType) <= 0L) {
                imageFileDao.insert(imageFile)
            }
        }
        scanSimilarAndSameImages()
    }

    /**
     * 生成图片文件，并计算8x8平均哈希
     */
    fun createImageFile(bitmap: Bitmap?, path: String, size: Long, uri: String, dateModified: Long): ImageFile {
        // The record starts as type 0; the scan loops tag the copied items as 1000 or 2000.
        val imageFile = ImageFile(path, 0, size, uri, formatDate(dateModified), dateModified)
        // The image is scaled and center-cropped to 8x8, which leaves only its coarse light and
        // dark areas.
        val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 8, 8)
        val grays = IntArray(64)
        for (x in 0 until 8) {
            for (y in 0 until 8) {
                val pixel = thumbnail.getPixel(x, y)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                // Gray weights red 0.3, green 0.59 and blue 0.11, so pure red at 255 gives 76 and
                // pure green at 255 gives 150. Cells are stored column by column, the same way for
                // every image.
                grays[x * 8 + y] = (red * 0.3 + green * 0.59 + Color.blue(pixel) * 0.11).toInt()
            }
        }
        var sum = 0f
        for (i in 0 until 64) {
            sum += grays[i].toFloat()
        }
        // The truncated mean of the 64 grays, from 0 to 255. The similar scan also uses it as the
        // brightness value for its ratio test.
        val avgPixel = (sum / 64).toInt()
        val bits = IntArray(64)
        for (i in 0 until 64) {
            // A bit is 1 where a cell is at least as bright as the mean, so an image of one flat
            // colour gives all ones.
            bits[i] = if (grays[i] >= avgPixel) 1 else 0
        }
        // 每4位转成一个十六进制字符
        val buffer = StringBuffer()
        // Each group of four bits forms one hex digit, with the first bit most significant: bits
        // 1,0,1,1 give 8+0+2+1 = 11, written 'b'. The 64 bits give a 16-character hash, and value
        // always stays between 0 and 15.
        for (i in 0 until 64 step 4) {
            val value = bits[i] * Math.pow(2.0, 3.0).toInt() +
                    bits[i + 1] * Math.pow(2.0, 2.0).toInt() +
                    bits[i + 2] * Math.pow(2.0, 1.0).toInt() +
                    bits[i + 3]
            val c = when (value) {
                0 -> '0'
                1 -> '1'
                2 -> '2'
                3 -> '3'
                4 -> '4'
                5 -> '5'
                6 -> '6'
                7 -> '7'
                8 -> '8'
                9 -> '9'
                10 -> 'a'
                11 -> 'b'
                12 -> 'c'
                13 -> 'd'
                14 -> 'e'
                15 -> 'f'
                else -> ' '
            }
            buffer.append(c)
        }
        // The caller's bitmap is recycled here too, so a caller must not draw it after this call
        // returns.
        if (!thumbnail.isRecycled) {
            thumbnail.recycle()
        }
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        imageFile.sourceHashCode = buffer.toString()
        imageFile.avgPixel = avgPixel
        return imageFile
    }

    /**
     * Copies an ImageFile's fields, filterKey included, into a new ListItem; the scan loops then
     * set imageType and isSelected on the copy.
     */
    private fun createPictureItem(imageFile: ImageFile): ListItem {
        val item = ListItem(
            imageFile.filePath,
            imageFile.imageType,
            imageFile.fileSize,
            imageFile.uri,
            imageFile.date,
            imageFile.dateModified,
            imageFile.sourceHashCode,
            imageFile.avgPixel
        )
        item.filterKey = imageFile.filterKey
        return item
    }

    /**
     * 分页查询指定类型的图片文件，并按过滤键分组
     */
    @JvmOverloads
    fun queryAllImageFiles(imageType: Int, preselect: Boolean = imageType != 3000): Job = viewModelScope.launch(Dispatchers.IO) {
        // The offset is page times 60 less the rows deleted since, so page 2 reads rows 120 to 179
        // when nothing was deleted. Duplicate paths within one page are dropped, but not duplicates
        // across pages.
        val imageFiles = imageFileDao.getByTypePaged(imageType, pageSize, page * pageSize - deletedRows)
            .distinctBy { it.filePath }
        val groups = ArrayList<DatePictureInfo>()
        val arrayMap = ArrayMap<String, ArrayList<ListItem>>()
        // Rows are bucketed by filterKey in read order. One key can run over two pages, and each
        // page's groups are built without the items of earlier pages.
        for (imageFile in imageFiles) {
            val filterKey = imageFile.filterKey
            if (arrayMap.indexOfKey(filterKey) < 0) {
                arrayMap[filterKey] = arrayListOf(createPictureItem(imageFile))
                continue
            }
            val list = arrayMap[filterKey] ?: continue
            list.add(createPictureItem(imageFile))
        }
        for (mapKey in arrayMap.keys.toList()) {
            val list = arrayMap[mapKey] ?: ArrayList()
            if (list.isNotEmpty()) {
                // The first item of each group is left unselected so one copy is kept; the rest
                // are preselected for removal when preselect is on (keep best; never screenshots).
                list.forEachIndexed { index, item ->
                    item.isSelected = preselect && index != 0
                }
            }
            // 截屏按日期分组，单张也显示；其他类型至少两张才成组
            if (groups.count { it.date == mapKey } == 0 && (imageType == 3000 || list.size > 1)) {
                groups.add(DatePictureInfo(mapKey, list))
            }
        }
        // Only preselected items are counted, so screenshots, which are not preselected by
        // default, add nothing.
        for (group in groups) {
            for (item in group.list) {
                if (item.isSelected) {
                    selectedCount++
                    totalCount++
                    selectedSize += item.fileSize
                    totalSize += item.fileSize
                }
            }
        }
        // postValue hands the list to the main thread, so observers may receive it after page has
        // already been incremented below.
        groupsLiveData.postValue(groups)
        // It advances even when the page came back empty.
        page++
    }

    /**
     * 删除结果的提示文字
     */
    val toastMessage = MutableLiveData<String>()

    /**
     * 功能描述：删除图片文件并通知媒体库扫描，再从数据库中移除删除成功的图片
     */
    suspend fun deleteImageFile(
        deletedImages: List<ImageFile>
    ) {
        // Runs on IO and returns only after every file is handled, the rows are removed and the
        // message is posted.
        withContext(Dispatchers.IO) {
            val errorFiles = ArrayList<ImageFile>()
            for (image in deletedImages) {
                val file = File(image.filePath)
                val deleted = FileUtils.delete(file)
                val contentUri = Uri.parse("file://" + image.filePath)
                // A media-scanner broadcast goes out for every path, deleted or not, so the media
                // store can drop or refresh its entry.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = contentUri
                BaseApplication.getContext().sendBroadcast(intent)
                // errorFiles collects the files FileUtils reports as deleted; only these lose
                // their database rows and are counted.
                if (deleted) {
                    errorFiles.add(image)
                }
            }
            for (image in errorFiles) {
                imageFileDao.deleteByPath(image.filePath)
            }
            // Raising deletedRows pulls the next page's offset back: with page 1 and 3 deletions,
            // the next read starts at row 57 instead of 60.
            deletedRows += errorFiles.size
            // The message carries the number of files deleted, so it shows 0 when every deletion
            // failed.
            toastMessage.postValue("成功删除${errorFiles.size}张图片")
        }
    }
}
