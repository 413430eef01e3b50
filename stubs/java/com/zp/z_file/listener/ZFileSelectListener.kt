// Stand-in for the ZFileManager file-picker library (not served on Maven Central): told which files the
// user picked in the file list.
package com.zp.z_file.listener

import com.zp.z_file.content.ZFileBean

interface ZFileSelectListener {
    fun onFilesSelected(files: List<ZFileBean>?)
}
