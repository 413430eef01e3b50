// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the picker settings
// the app fills in, as plain values the picker screens read.
package com.zp.z_file.content

class ZFileConfiguration {
    var filter: Array<String>? = null
    var theme: Theme? = null
    var style: Style? = null
    var singleChoice = false
    var requestCode = 0
    var previewRequestCode = 0
    var rootPath: String? = null
    var maxSize = 0
    var maxSizeStr = ""
    var maxLength = 0
    var maxLengthStr = ""
    var selectMode = 0
    var showCheckBox = false
    var showPreview = false
    var callback: ((List<String>) -> Unit)? = null
    var showCamera = false
    var showHidden = false
    var authority = ""
    var sortDesc = false
    var sortType = 0
    var compress = false
    var showSize = false
    var showDate = false
    var showTitle = false
    var showCount = false
    var fragmentTag = ""
    var startPath: String? = null

    class Theme

    class Style
}
