// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the picker's file list.
// It shows the folders and files of a folder, opens a folder on a tap, goes back up on back, and hands a
// tapped file to the screen's listener as the user's pick.
package com.zp.z_file.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.listener.ZFileSelectListener
import com.zp.z_file.util.ZFileUtils
import java.io.File

class ZFileListFragment : Fragment() {
    var fileSelectListener: ZFileSelectListener? = null
    var needsRefresh = false

    private var startPath = ""
    private var nowPath = ""
    private var listView: ListView? = null
    private val entries = ArrayList<ZFileBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        startPath = arguments?.getString("fileStartPath") ?: ZFileUtils.defaultPath()
        nowPath = startPath
        val view = ListView(requireContext())
        view.setOnItemClickListener { _, _, position, _ -> open(entries[position]) }
        listView = view
        refresh()
        return view
    }

    /** Lists the folder shown now again: folders first, then files, each by name. */
    fun refresh() {
        val showHidden = ZFileUtils.getConfig().showHidden
        val files = File(nowPath).listFiles()?.filter { showHidden || !it.isHidden } ?: emptyList()
        entries.clear()
        files.sortedWith(compareBy<File>({ it.isFile }, { it.name.lowercase() }))
            .mapTo(entries) { ZFileBean(it.name, it.isFile, it.path) }
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, entries.map { it.fileName })
    }

    private fun open(bean: ZFileBean) {
        if (bean.isFile) {
            fileSelectListener?.onFilesSelected(arrayListOf(bean))
        } else {
            nowPath = bean.filePath
            refresh()
        }
    }

    /** Goes up one folder; from the folder the list was opened at, it leaves the screen. */
    fun onBackPressed() {
        if (nowPath == startPath) {
            requireActivity().finish()
        } else {
            nowPath = File(nowPath).parent ?: startPath
            refresh()
        }
    }
}
