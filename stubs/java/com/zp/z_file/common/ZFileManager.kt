// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the shared helper that
// keeps the app's picker settings and image loader, and loads a picture path through that loader.
package com.zp.z_file.common

import android.widget.ImageView
import com.zp.z_file.content.ZFileConfiguration
import com.zp.z_file.listener.ZFileImageListener
import java.io.File

class ZFileManager private constructor() {
    var imageLoader: ZFileImageListener? = null
        private set
    var config = ZFileConfiguration()
        private set

    fun setImageLoader(loader: ZFileImageListener) {
        imageLoader = loader
    }

    fun setConfig(config: ZFileConfiguration) {
        this.config = config
    }

    /** Shows the picture at path in the view with the loader set by the app; without one the view is left as it is. */
    fun load(path: String, imageView: ImageView) {
        imageLoader?.loadFile(imageView, File(path))
    }

    companion object {
        @JvmStatic
        val instance by lazy { ZFileManager() }
    }
}
