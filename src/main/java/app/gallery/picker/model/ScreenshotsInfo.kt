/*
 * Pairs a cover path and a size already kept as text with a mutable ImageFile list.
 */
package app.gallery.picker.model

import com.evbedex.base.database.ImageFile

data class ScreenshotsInfo(
    @JvmField val coverPath: String,
    @JvmField val totalFileSize: String,
    val screenShotsList: MutableList<ImageFile>,
)
