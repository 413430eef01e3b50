/*
 * Hosts one file-list fragment and returns the files picked in it. init stores the start path and
 * fragment tag in the shared ZFileUtils config, checks the path, then adds the fragment with a
 * selection listener; back presses and resume look the fragment up by that tag. On selection the
 * result code 4097 carries the list under ZFILE_SELECT_RESULT_DATA and the activity finishes.
 */
package com.zp.z_file.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.baffle.gtsdeclare.R
import com.zp.z_file.util.ZFileUtils
import com.zp.z_file.common.ZFileActivity
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileException
import com.zp.z_file.listener.ZFileSelectListener as FileSelectListener
import com.zp.z_file.ui.ZFileListFragment

class ZFileListActivity2 : ZFileActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_zfile_list2
    }

    private val fileSelectListener = object : FileSelectListener {
        override fun onFilesSelected(files: List<ZFileBean>?) {
            this@ZFileListActivity2.setResult(4097,
                Intent().putParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA", files as ArrayList<out Parcelable>))
            this@ZFileListActivity2.finish()
        }
    }


    override fun onBackPressed() {
        // back navigation is handled by the list fragment
        (supportFragmentManager.findFragmentByTag(ZFileUtils.getConfig().fragmentTag) as? ZFileListFragment)?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
       (supportFragmentManager.findFragmentByTag(ZFileUtils.getConfig().fragmentTag) as? ZFileListFragment)?.apply {
           if (needsRefresh) {
               needsRefresh = false
               refresh()
           }
       }
    }

    override fun init(savedInstanceState: Bundle?) {
        val config = ZFileUtils.getConfig()
        config.fragmentTag = "ZFileListFragment"
        config.startPath = this.intent.getStringExtra("fileStartPath")

        val fragmentManager = supportFragmentManager
        val fileStartPath = ZFileUtils.getConfig().startPath ?: ""
        when {
            // These two names are rejected here; only a real path or an empty string may reach the
            // checks below.
            fileStartPath == "ZFILE_QQ_FILE_PATH" || fileStartPath == "ZFILE_WECHAT_FILE_PATH" -> {
                throw ZFileException("startPath must be real path or empty, if you want use \" qq \" or \" wechat \", please use \" getZFileHelp().start() \"")
            }
        }


        // An empty or absent extra falls back to ZFileUtils.defaultPath(); a given path that does
        // not exist throws instead.
        val startPath = if (fileStartPath.isEmpty()) ZFileUtils.defaultPath() else fileStartPath
        if (ZFileUtils.fileOf(startPath).exists().not()) {
            throw ZFileException("$startPath not exist")
        }

        fragmentManager
            .beginTransaction()
            .apply {
                val fragment = ZFileListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PATH, startPath)
                    }
                    fileSelectListener = this@ZFileListActivity2.fileSelectListener
                }
                // This tag must equal config.fragmentTag set above, or onBackPressed and onResume
                // will not find the fragment.
                add(R.id.zfile_2rootLayout, fragment, "ZFileListFragment")
            }.commit()
    }

    companion object {
        const val ARG_PATH = "fileStartPath"
    }
}
