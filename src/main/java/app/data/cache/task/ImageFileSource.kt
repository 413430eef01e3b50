package app.data.cache.task

import com.evbedex.base.database.ImageFile

/**
 * Store of image file records: recent items, favorites, paged reads and counts.
 */
interface ImageFileSource {
    fun clear()
    fun refresh()
    val all: List<ImageFile>
    fun add(file: ImageFile)
    fun remove(imagePath: String)
    fun getRecent(): List<ImageFile>
    fun count(filter: String, limit: Int): Long
    fun page(offset: Int, pageSize: Int, limit: Int): List<ImageFile>
    fun load()
    val favorites: List<ImageFile>
    fun size(): Long
}
