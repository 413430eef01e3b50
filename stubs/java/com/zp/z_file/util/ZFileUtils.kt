// Stand-in for the ZFileManager file-picker library (not served on Maven Central): helpers the picker's
// screens call.
package com.zp.z_file.util

import android.app.Activity
import android.graphics.Color

object ZFileUtils {

    /** Lets the screen draw under a transparent status bar. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
