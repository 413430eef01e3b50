// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the error the picker
// raises on a wrong setting.
package com.zp.z_file.content

class ZFileException(message: String) : RuntimeException(message)
