/*
 * Builds one picker configuration and stores it, with a GlideFileLoader, in the process-wide
 * ZFileManager instance; before init runs the manager has its default configuration and no loader,
 * so its picture loads leave views unchanged.
 */
package app.fileviewer.handlers

import android.content.Context
import com.zp.z_file.common.ZFileManager
import com.zp.z_file.content.ZFileConfiguration

/**
 * The file picker's settings and picture loader, shared by every screen that uses the picker or
 * shows picture covers through it.
 */
object PickerSetup {

    /**
     * Each call builds a fresh configuration and replaces the manager's whole one, so settings
     * changed elsewhere on the old object are dropped.
     */
    @JvmStatic
    fun init(context: Context) {
        val theme = ZFileConfiguration.Theme()
        val style = ZFileConfiguration.Style()
        // For example, package com.example.app gives the authority com.example.app.fileprovider.
        val authority = context.packageName + ".fileprovider"
        val config = ZFileConfiguration()
        config.filter = null
        config.theme = theme
        config.style = style
        config.singleChoice = false
        config.requestCode = 4096
        config.previewRequestCode = 8193
        config.rootPath = null
        config.maxSize = 10
        config.maxSizeStr = "您只能选取小于10M的文件"
        config.maxLength = 3
        config.maxLengthStr = "亲，最多选3个！"
        config.selectMode = 1
        config.showCheckBox = true
        config.showPreview = true
        config.callback = null
        config.showCamera = false
        config.showHidden = false
        config.authority = authority
        config.sortDesc = false
        config.sortType = 0
        config.compress = false
        config.showSize = true
        config.showDate = true
        config.showTitle = true
        config.showCount = true

        val manager = ZFileManager.instance
        manager.setImageLoader(GlideFileLoader())
        manager.setConfig(config)
    }
}
