/*
 * Mutable, keep-annotated record describing a recent file or folder entry, including its image
 * list.
 */
package com.evbedex.base.bean.clean

import androidx.annotation.Keep

@Keep
data class RecentFile(
    var fileType: String,
    var date: String,
    var fileName: String,
    var folderName: String,
    var fileSize: String,
    var fileCount: Int,
    var folderPath: String,
    var filePath: String,
    var imageList: List<String>
)
