package app.renmeren.similar

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.utils.common.PermissionUtils
import app.filesystem.util.common.FileUtils
import com.evbedex.base.database.ImageFile
import com.evbedex.base.database.XmRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 智能识图的viewModel
 */
class RenmeRenViewModel() {
    private val dao by lazy {
        val context: Context = PermissionUtils.context
        XmRoomDatabase.getInstance(context).pictureRecoveryDao()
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
        // Postings use postValue because this block runs on the IO dispatcher, not the main
        // thread.
        withContext(Dispatchers.IO) {
            val errorFiles = ArrayList<ImageFile>()
            for (image in deletedImages) {
                val file = File(image.filePath)
                val deleted = FileUtils.deleteFile(file)
                val contentUri = Uri.parse("file://" + image.filePath)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = contentUri
                // The scan broadcast is sent for every path, whether or not the delete succeeded.
                PermissionUtils.context.sendBroadcast(intent)
                // errorFiles holds the images whose delete returned true. Only those rows are
                // removed from the database, and their count is the number shown.
                if (deleted) {
                    errorFiles.add(image)
                }
            }
            for (image in errorFiles) {
                dao.deleteByPath(image.filePath)
            }
            toastMessage.postValue("成功删除${errorFiles.size}张图片")
        }
    }
}
