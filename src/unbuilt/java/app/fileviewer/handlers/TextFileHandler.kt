/*
 * Gives text-like files a text icon. Opening is left to the ApkScanner parent, whose openFile it
 * calls with the same arguments.
 */
package app.fileviewer.handlers

import android.view.View
import android.widget.ImageView
import app.ui.screen.handlers.ApkScanner
import com.baffle.gtsdeclare.R

class TextFileHandler : ApkScanner() {
    override fun loadIcon(filePath: String, pic: ImageView) {
        pic.setImageResource(R.drawable.ic_file_txt)
    }

    override fun openFile(filePath: String, view: View) {
        super.openFile(filePath, view)

    }

}
