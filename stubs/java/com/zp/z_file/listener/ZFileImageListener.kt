// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the image-loading hook
// that the app hands to the picker, here with the one member the app's loader overrides.
package com.zp.z_file.listener

import android.widget.ImageView
import java.io.File

abstract class ZFileImageListener {
    /** Shows the picture file in the view. */
    abstract fun loadFile(imageView: ImageView, file: File)
}
