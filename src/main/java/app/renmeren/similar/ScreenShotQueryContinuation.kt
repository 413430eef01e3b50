/*
 * Shows screenshot images and their total size, preferring rows already stored in the image
 * database and falling back to a fresh scan. The first path, the formatted size and the list are
 * posted to pictureEntry before any database write, so stored data appears first. Afterwards the
 * stored rows are deleted and refilled from the scan, skipping any path and type already counted.
 */
package app.renmeren.similar

import android.text.TextUtils
import app.gallery.picker.model.ScreenshotsInfo
import com.blankj.utilcode.util.ConvertUtils
import com.evbedex.base.database.ImageFile

/**
 * 截屏查询
 */
suspend fun queryScreenShotPicture(viewModel:RenmeRenViewModel): Unit{
    //上次存在截屏
    var screenShots = viewModel.imageFileDao.getType3000().toMutableList() as ArrayList<ImageFile>
    var initPaths = ""
    var totalSize = 0L
    var loadFromDB = false
    if (screenShots.isNotEmpty()) {
        loadFromDB = true
        initPaths = screenShots.first().filePath
        for (item in screenShots) {
            totalSize += item.fileSize
        }
    } else {
        screenShots.addAll(viewModel.queryScreenshotImages())
        for (item in screenShots) {
            // Only the first item's path is kept, matching the database branch.
            if (TextUtils.isEmpty(initPaths))
                initPaths = item.filePath
            totalSize += item.fileSize
        }
    }

    var sizeStr = ""
    // A zero total leaves sizeStr empty.
    if (totalSize > 0) sizeStr = ConvertUtils.byte2FitMemorySize(totalSize, 1)

    viewModel.pictureEntry.postValue(ScreenshotsInfo(initPaths, sizeStr, screenShots))
    viewModel.isLoaded = true
    //已显示数据库中的截屏，重新扫描后刷新数据库
    if (loadFromDB) {
        // The fresh scan result is written to the database but is not posted again here.
        screenShots = viewModel.queryScreenshotImages()
    }
    // If the database was empty and the scan found nothing, the database is left untouched.
    if (loadFromDB || screenShots.isNotEmpty()) {
        viewModel.imageFileDao.deleteType3000()
        for (item in screenShots) {
            val tempList = viewModel.imageFileDao.countByPathAndType(item.filePath, item.imageType)
            // Only rows not already present are inserted, so duplicate paths within one scan are
            // inserted once.
            if (tempList <= 0) {
                viewModel.imageFileDao.insert(item)
            }
        }
    }

}
