/*
 * Holds a cover path, total size as text, and image files grouped into lists.
 */
package app.gallery.picker.model

import com.evbedex.base.database.ImageFile

data class RenmeRenInfo(@JvmField val coverPath: String,
                            @JvmField val totalFileSize: String,
                            val list: MutableList<ArrayList<ImageFile>>)
