package app.data.cache.task

import com.evbedex.base.database.ImageFile

/**
 * Store of image file records: inserts, reads by type (paged or whole), counts and deletes.
 */
interface ImageFileSource {
    fun deleteType1000()
    fun deleteType2000()
    fun getType1000(): List<ImageFile>
    fun insert(imageFile: ImageFile)
    fun deleteByPath(filePath: String)
    fun getType2000(): List<ImageFile>
    fun countByPathAndType(filePath: String, type: Int): Long
    fun getByTypePaged(type: Int, limit: Int, offset: Int): List<ImageFile>
    fun deleteType3000()
    fun getType3000(): List<ImageFile>
    fun countType1000Or2000(): Long
}
