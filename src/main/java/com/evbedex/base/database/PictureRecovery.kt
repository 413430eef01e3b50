package com.evbedex.base.database

import androidx.annotation.Keep

/**
 * 图片恢复用的类.
 */
@Keep
class PictureRecovery (
    var fileName: String,
    var filePath: String,
    var fileType: String,
    var fileSize: Long,
    var fileSizeStr: String,
    var dateModified: Long,
    var isDeleted: Boolean = false,
    var isRecovered: Boolean = false,
    val pictureId: Long = 0L
){
    /**
     * An empty companion object, so extension members can be declared on PictureRecovery.Companion
     * elsewhere.
     */
    companion object
}
