// Stand-in for the ZFileManager file-picker library (not served on Maven Central): helpers the picker's
// screens call.
package com.zp.z_file.util

import android.app.Activity
import android.graphics.Color
import android.os.Environment
import com.zp.z_file.common.ZFileManager
import com.zp.z_file.content.ZFileConfiguration
import java.io.File

object ZFileUtils {

    /** Lets the screen draw under a transparent status bar. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** The picker settings the app handed to ZFileManager. */
    @JvmStatic
    fun getConfig(): ZFileConfiguration = ZFileManager.instance.config

    /** The folder the file list opens when it is given none: the root of the shared storage. */
    @JvmStatic
    fun defaultPath(): String = Environment.getExternalStorageDirectory().path

    @JvmStatic
    fun fileOf(path: String) = File(path)
}
