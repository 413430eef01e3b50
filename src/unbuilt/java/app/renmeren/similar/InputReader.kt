package app.renmeren.similar

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.base.util.thread.ThreadUtils
import app.ui.picker.model.picker.CategoryItem
import app.data.media.model.FileItem
import base.model.EntryType

class InputReader(
    private val apkScanner: ApkScanner,
    private val path: String,
    private val type: CategoryItem,
    private val callback: EntryType<String>,
    private val context: Context
)
 :(List<FileItem>?) -> Unit {
    /**
     * Runs the work inline off the main thread, and posts it to a background handler when called
     * on the main thread.
     */
    override fun invoke(data: List<FileItem>?) {
        val task = ActionSwitchMap(apkScanner,data,path, type,callback,context)
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // on the main thread the work goes to the shared background handler, created on first use
            val handler = synchronized(ThreadUtils::class.java) {
                if (ThreadUtils.handler == null) {
                    ThreadUtils.handlerThread = HandlerThread("com.scanner.base.thread.ThreadUtils")
                    ThreadUtils.handlerThread!!.start()
                    ThreadUtils.handler = Handler(ThreadUtils.handlerThread!!.looper)
                }
                ThreadUtils.handler
            }
            // post only queues the task, so invoke returns before the work has run.
            handler!!.post(task)
        } else {
            task.run()
        }
    }
}
