package com.evbedex.base.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 图片恢复用的类.
 */
@Keep
@Entity(tableName = "picture_recovery")
class PictureRecovery (
    var fileName: String,
    var filePath: String,
    var fileType: String,
    var fileSize: Long,
    var fileSizeStr: String,
    var dateModified: Long,
    var isDeleted: Boolean = false,
    var isRecovered: Boolean = false,
    @field:PrimaryKey(autoGenerate = true) val pictureId: Long = 0L
){
    /**
     * An empty companion object, so extension members can be declared on PictureRecovery.Companion
     * elsewhere.
     */
    companion object
}
