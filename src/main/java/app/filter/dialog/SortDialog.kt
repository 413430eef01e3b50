/*
 * Lets the user pick a sort by name, date or size. The dialog itself handles taps on the three
 * rows, while cancel and OK go to separate listener objects that hold this dialog; sortListener is
 * a slot for callers to set.
 */
package app.filter.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.gallery.picker.model.SortOrder
import app.ui.dialog.loading.core.BaseDialog
import com.baffle.gtsdeclare.R

class SortDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    @JvmField var sortListener: ((SortOrder) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_sort_layout)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(SortCancelClickListener(this))
        findViewById<LinearLayout>(R.id.ll_sort_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_sort_date).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_sort_size).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(ApplySortClickListener(this))
    }

    override fun onClick(v: View?) {
        // All three rows are cleared before the tapped one is selected, so at most one stays
        // selected; tapping date after name leaves only date selected. Clicks from any other view
        // are ignored.
        if ((v?.id == R.id.ll_sort_name || v?.id == R.id.ll_sort_date) || v?.id == R.id.ll_sort_size) {
            findViewById<LinearLayout>(R.id.ll_sort_name).setSelected(false)
            findViewById<LinearLayout>(R.id.ll_sort_date).setSelected(false)
            findViewById<LinearLayout>(R.id.ll_sort_size).setSelected(false)
            v?.setSelected(true)
        }
    }
}
