// Stand-in for the ZFileManager file-picker library (not served on Maven Central): a tap on the picture
// of the picture screen leaves the screen.
package com.zp.z_file.ui

import android.app.Activity
import android.view.View

class MimeTypesClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
