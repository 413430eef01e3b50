/*
 * Shows one image: init reads the path from the picFilePath extra, using an empty string if it is
 * absent, and hands it with the ImageView to ZFileManager for loading, then attaches a click
 * listener to the same view.
 */
package com.zp.z_file.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.baffle.gtsdeclare.R

import com.zp.z_file.util.ZFileUtils
import com.zp.z_file.common.ZFileActivity
import com.zp.z_file.common.ZFileManager

class ZFilePicActivity : ZFileActivity() {
    private val viewCache = mutableMapOf<Int, View?>()

    override fun init(savedInstanceState: Bundle?) {
        ZFileUtils.setStatusBar(this)

        val zimgFilePath = this.intent.getStringExtra("picFilePath") ?: ""

        ZFileManager.instance.load(zimgFilePath, findCachedView(R.id.zfile_pic_show) as ImageView)
        (findCachedView(R.id.zfile_pic_show) as ImageView).setOnClickListener(MimeTypesClickListener(this))
    }

    /**
     * Looks a view up once and remembers it by id; a missing view returns null and is not cached,
     * so later calls search again.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zfile_pic
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
