/*
 * Holds the storage figures and category cards for a storage screen and publishes them through
 * LiveData, so values can be posted from background threads. refreshStorage fills totalSize and
 * freeSize once through queryStorage, then posts total minus free minus reservedSize as formatted
 * text. The category cards start with a placeholder count built by buildSizeText. scanByType and
 * loadMediaFiles start ExtensionFileScanner runs whose callbacks receive this view model, and
 * formatCategoryCount rebuilds a card's description from a result list. loadCategories posts the
 * card list and leaves out the app card while review mode is on.
 */
package app.renmeren.similar

import android.app.usage.StorageStatsManager
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SpanUtils
import app.core.image.AppHolder
import app.core.image.scan.ReviewConfig
import app.core.image.scan.SizeFormatter
import app.ui.picker.model.picker.CategoryItem
import com.baffle.gtsdeclare.R

class StorageViewModel : ViewModel(){
    val TAG = "DocumentViewModel"
    var categoryList = MutableLiveData<MutableList<CategoryItem>?>()
    var imageSizeText=MutableLiveData<String>()
    var videoSizeText=MutableLiveData<String>()
    var audioSizeText=MutableLiveData<String>()
    var documentSizeText=MutableLiveData<String>()
    var appSizeText=MutableLiveData<String>()
    var otherSizeText=MutableLiveData<String>()
    /**
     * Overwritten by every queryStorage call, whereas totalSize is set only on the first refresh.
     */
    var storageTotal:Long=0
    @JvmField
    var freeSize:Long=0
    @JvmField
    var totalSize:Long=0
    @JvmField
    var otherSize:Long=0
    @JvmField
    var systemSize:Long=0
    /**
     * The third argument matches a key handled in formatCategoryCount, and the highlighted middle
     * span holds the placeholder xx until that method replaces it.
     */
    var imageCategory = CategoryItem(R.drawable.ic_file_pic, "图片", "image_folder",buildSizeText("总计存储图片","xx","张"))
    var videoCategory =  CategoryItem(R.drawable.ic_file_video, "视频", "videos",buildSizeText("总计存储视频","xx","个"))
    var audioCategory =  CategoryItem(R.drawable.ic_file_music, "音频", "audio",buildSizeText("总计存储音频","xx","个"))
    var documentCategory = CategoryItem(R.drawable.ic_file_txt, "文档", "all_documents",buildSizeText("总计存储文档","xx","个"))
    var apkCategory = CategoryItem(R.drawable.ic_file_apk, "应用", "INSTALL_APK",buildSizeText("总计安装应用","xx","个"));
    @JvmField
    var imageSizeLive= MutableLiveData<Long>()
    @JvmField
    var audioSizeLive= MutableLiveData<Long>()
    @JvmField
    var documentSizeLive= MutableLiveData<Long>()
    /**
     * formatCategoryCount uses this instead of the list size for the images card, and a null value
     * would render as the text null.
     */
    var imageCount: Int? = 0
    @JvmField
    var appSize:Long=0
    var lastUpdate:Long=0

    /**
     * Starts at -1, which no real byte count can be.
     */
    @JvmField
    var imageSize = -1L
    @JvmField
    var videoSize = -1L
    @JvmField
    var audioSize = -1L
    /** Size of the documents category ("all_documents"). */
    @JvmField
    var documentSize = -1L

    /**
     * Read by refreshStorage and can be written from another thread, so it is volatile to keep the
     * latest value visible. Each change and the refresh after it run under the view model's lock.
     */
    @Volatile
    @JvmField
    var reservedSize = 0L
    /**
     * Returns the total and free bytes of the primary storage. The StatFs path computes free space
     * as free blocks times block size, so 1000 free blocks of 4096 bytes give 4,096,000.
     */
    fun queryStorage(context: Context?):Pair<Long, Long>{
        if (context == null) return  Pair(0L, 0L)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val uuid = StorageManager.UUID_DEFAULT // 获取默认存储卷
            storageTotal = storageStatsManager.getTotalBytes(uuid)
            val freeBytes = storageStatsManager.getFreeBytes(uuid)

            return Pair(storageTotal, freeBytes)
        } else {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize = statFs.blockSizeLong
            storageTotal = statFs.totalBytes
            val freeBytes = statFs.freeBlocksLong * blockSize

            return Pair(storageTotal, freeBytes)
        }
    }

    // 计算已用存储大小并发布
    fun refreshStorage(context: Context?) {
        if (context == null){
            return
        }

        // Storage is queried only while totalSize is still zero, so later calls reuse the first
        // free-space reading and only a change in reservedSize moves the result.
        if(totalSize==0L){
            var pair=queryStorage(context)
            totalSize=pair.first
            freeSize=pair.second
        }
            // With a total of 100 GB, 40 GB free and 10 GB reserved, this gives 50 GB.
            otherSize = totalSize - freeSize - reservedSize
            Log.d("lx","大小:计算大小"+otherSize)
            otherSizeText.postValue(SizeFormatter.formatBytes(otherSize))
    }

    /**
     * Builds three spans: grey, then the highlighted value in red-orange, then grey again.
     */
    fun buildSizeText(oneText:String,twoText:String,threeeText:String): SpannableStringBuilder {
        val builder = SpanUtils()
        builder.append(oneText)
            .setForegroundColor(Color.parseColor("#666666"))
            .append(twoText) // 另一个 span 
            .setForegroundColor(Color.parseColor("#FA5842"))
            .append(threeeText)
            .setForegroundColor(Color.parseColor("#666666"))
        val desc = builder.create()
        return desc

    }

    fun loadCategories() {
        val list = mutableListOf<CategoryItem>()
        list.add(imageCategory)
        list.add(videoCategory)
        list.add(audioCategory)
        list.add(documentCategory)
        // The app card is added only when review mode is off, so the list holds four or five
        // cards.
        val reviewModel=ReviewConfig.isReviewModelEnabled(AppHolder.getInstance().context)
        if(!reviewModel)
            list.add(apkCategory)

        // postValue allows this to be called off the main thread.
        categoryList.postValue(list)
    }

    fun refresh() {
        loadCategories()
    }

    /**
     * Scans the videos, audio and documents on the storage; each result sets its label and size.
     */
    fun loadInBackground(context: Context) {
        // Each scanByType call takes the view model's monitor while it sets up and starts its
        // scan, so these three start one after another.
        scanByType(this, "videos", context, videoSizeText, videoCategory, null, 0)
        scanByType(this, "audio", context, audioSizeText, audioCategory, null, 0)
        scanByType(this, "all_documents", context, documentSizeText, documentCategory, null, 0)
    }

    /**
     * Scans the pictures; ImageSizeCallback counts them and sums their sizes.
     */
    fun loadMediaFiles(context: Context) {
        ExtensionFileScanner(context, "", ImageSizeCallback(this, context)).execute("png", "jpeg", "jpg", "gif")
    }

  companion object {
      fun scanByType(viewModel: StorageViewModel, type: String, context: Context, fileList: MutableLiveData<String>, category: CategoryItem, callback: Any?, min: Int) {
          synchronized(viewModel) {
              "当前线程:"+Thread.currentThread().name
              // Unknown types fall back to the txt, json and xml set, the same as TXT; for
              // example, videos maps to mp4 and 3gp.
              val suffixes: Array<String> = when (type) {
                  "images" -> arrayOf("png", "jpeg", "jpg", "gif")
                  "videos" -> arrayOf("mp4", "3gp")
                  "audio" -> arrayOf("mp3", "aac", "wav", "m4a", "flac")
                  "all_documents" -> arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar")
                  "TXT" -> arrayOf("txt", "json", "xml")
                  "APK" -> arrayOf("apk")
                  "archives" -> arrayOf("zip")
                  else -> arrayOf("txt", "json", "xml")
              }

              // The callback carries the category and its text LiveData, so the scan result can
              // update that card and its label.
              val inputReader = CategorySizeCallback(viewModel, type, category, fileList, context)
              val listener = ExtensionFileScanner(context, "", inputReader)
              listener.execute(*suffixes)
          }
      }

      @JvmStatic
      fun formatCategoryCount(viewModel: StorageViewModel, data: List<*>, key: String, category: CategoryItem) {
          // Any other key leaves desc unchanged, and the images case reads imageCount rather than
          // data.size.
          when (key) {
              "all_documents" -> category.desc=viewModel.buildSizeText("总计存储文档",data.size.toString(),"个")
              "videos" -> category.desc=viewModel.buildSizeText("总计存储视频",data.size.toString(),"个")
              "audio" -> category.desc=viewModel.buildSizeText("总计存储音频",data.size.toString(),"个")
              "images" -> category.desc=viewModel.buildSizeText("总计存储图片",viewModel.imageCount.toString(),"张")
              "INSTALL_APK" -> category.desc=viewModel.buildSizeText("总计安装应用",data.size.toString(),"个")
          }
      }
  }
}
