/*
 * Handles APK entries in the file list. It shows the round launcher icon, and opening one only
 * shows a short toast saying the type is not supported.
 */
package app.fileviewer.handlers

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.ui.screen.listeners.FileHandler
import com.baffle.gtsdeclare.R

class ApkFileHandler : FileHandler() {
    override fun loadIcon(filePath: String, pic: ImageView) {
        pic.setImageResource(R.mipmap.ic_launcher_round)
    }

    override fun openFile(filePath: String, view: View) {
        Toast.makeText(view.context, "暂不支持打开该类型文件", Toast.LENGTH_SHORT).show();
    }
}
