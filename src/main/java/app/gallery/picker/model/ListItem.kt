package app.gallery.picker.model

import com.evbedex.base.database.ImageFile

class ListItem {

    var isSelected: Boolean = false

    constructor() {}

    /**
     * Sets every field except isSelected and filterKey, which keep their defaults of false and "".
     */
    constructor(
        filePath: String, imageType: Int, fileSize: Long,
        uri: String, date: String, dateModified: Long,
        sourceHashCode: String?, avgPixel: Int
    ) {
        this.filePath = filePath
        this.imageType = imageType
        this.fileSize = fileSize
        this.uri = uri
        this.date = date
        this.dateModified = dateModified
        this.sourceHashCode = sourceHashCode
        this.avgPixel = avgPixel
    }


    var filePath: String = ""

    var imageType: Int = 0

    var fileSize: Long = 0L

    var uri: String = ""

    var date: String = ""

    var dateModified: Long = 0L

    var sourceHashCode: String? = null

    var avgPixel: Int = 0

    var filterKey: String = ""

    /**
     * Copies the six constructor fields, then sourceHashCode, avgPixel and filterKey; isSelected is
     * not carried over.
     */
    fun toImageFile(): ImageFile {
        return ImageFile(
            filePath = filePath,
            imageType = imageType,
            fileSize = fileSize,
            uri = uri,
            date = date,
            dateModified = dateModified
        ).apply {
            this.sourceHashCode = this@ListItem.sourceHashCode
            this.avgPixel = this@ListItem.avgPixel
            this.filterKey = this@ListItem.filterKey
        }
    }
}
