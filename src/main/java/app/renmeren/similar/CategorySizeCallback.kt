/*
 * Takes a scanned file list and wraps it, with the storage view model, path, category, LiveData
 * and context, into a CategorySizeTask. Called on the main thread, it posts the task to the
 * background handler held in ThreadUtils; on any other thread it runs the task at once.
 */
package app.renmeren.similar

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.store.ThreadUtils
import app.ui.picker.model.picker.CategoryItem
import app.data.media.bean.FileItem

class CategorySizeCallback(
    private val viewModel: StorageViewModel,
    private val path: String,
    private val type: CategoryItem,
    private val callback: MutableLiveData<String>,
    private val context: Context
)
 :(List<FileItem>?) -> Unit {
    override fun invoke(data: List<FileItem>?) {
        val task = CategorySizeTask(viewModel,data,path, type,callback,context)
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // on the main thread the work goes to the shared background handler, created on first use
            val handler = synchronized(ThreadUtils::class.java) {
                // Checking and creating inside the lock keeps two concurrent first calls from each
                // starting a HandlerThread.
                if (ThreadUtils.backgroundHandler == null) {
                    ThreadUtils.backgroundThread = HandlerThread("com.scanner.base.thread.ThreadUtils")
                    // The thread must start before its looper is read, or there is no looper to
                    // give the Handler.
                    ThreadUtils.backgroundThread!!.start()
                    ThreadUtils.backgroundHandler = Handler(ThreadUtils.backgroundThread!!.looper)
                }
                ThreadUtils.backgroundHandler
            }
            handler!!.post(task)
        } else {
            // This runs synchronously, so the calling thread waits until the task finishes.
            task.run()
        }
    }
}
