/*
 * Base type for loading a file's preview into an ImageView.
 */
package app.filelist

import android.widget.ImageView
import java.io.File

abstract class ImageLoader {
    abstract fun load(icon:ImageView,item:File)
}
