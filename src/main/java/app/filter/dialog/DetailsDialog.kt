/*
 * Shows a file's details in a dialog built from a fixed layout, with the close icon dismissing it
 * through a listener that holds this dialog; setData then fills the name, time, info and address
 * text views.
 */
package app.filter.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.loading.core.BaseDialog
import com.baffle.gtsdeclare.R

class DetailsDialog(context: Context) : BaseDialog(context) {
    init {
        setContentView(R.layout.dialog_details)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(DismissClickListener(this))
    }

    /**
     * Null or empty arguments are skipped, so the matching view keeps whatever text it already had
     * instead of being cleared.
     */
    fun setData(fileName: String?, address: String?, fileTime: String?, fileInfo: String?) {
        if (!TextUtils.isEmpty(fileName)) {
            findViewById<TextView>(R.id.tv_file_name).setText(fileName)
        }
        if (!TextUtils.isEmpty(fileTime)) {
            findViewById<TextView>(R.id.tv_file_time).setText(fileTime)
        }
        if (!TextUtils.isEmpty(fileInfo)) {
            findViewById<TextView>(R.id.tv_file_info).setText(fileInfo)
        }
        if (!TextUtils.isEmpty(address)) {
            findViewById<TextView>(R.id.tv_address).setText(address)
        }
    }
}
