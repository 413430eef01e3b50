package app.gallery.picker.model

import com.evbedex.base.database.ImageFile

/**
 * totalFileSize is held as a String, not a byte count.
 */
data class ScreenshotsInfo(
    val coverPath: String,
    val totalFileSize: String,
    val screenShotsList: MutableList<ImageFile>,
)
