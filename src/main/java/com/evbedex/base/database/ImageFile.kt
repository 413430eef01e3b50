package com.evbedex.base.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Keep
@Entity(tableName = "image_file")
class ImageFile (
    var filePath: String,
    var imageType: Int,
    var fileSize: Long,
    var uri: String,
    var date : String,
    var dateModified: Long,
    @field:PrimaryKey(autoGenerate = true) val fileId: Long = 0L
){
    var avgPixel = 0 // 记录下平均的像素
    /**
     * Copied from the constructor's date once at construction; later changes to date do not update
     * it.
     */
    var filterKey = date // 默认取日期
    var sourceHashCode: String? = null

    companion object {
        /**
         * "相似图"type
         */
        const val TYPE_SIMILAR = 1000
        const val TYPE_SAME = 2000
        const val TYPE_SCREENSHOTS = 3000
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so subclass instances never equal an ImageFile.
        if (other == null || ImageFile::class.java != other.javaClass) return false
        val imageFile = other as ImageFile
        return filePath == imageFile.filePath && imageType == imageFile.imageType
    }

    override fun hashCode(): Int {
        // Two rows with the same path but different imageType land in the same bucket yet stay
        // unequal.
        return Objects.hash(filePath)
    }
}
