/*
 * Lets the user choose a list or grid layout. The dialog handles taps on the two rows itself,
 * while cancel and OK use listener objects that hold this dialog; viewListener is a slot for
 * callers.
 */
package app.filter.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.gallery.picker.model.LayoutMode
import app.ui.dialog.loading.core.BaseDialog
import com.baffle.gtsdeclare.R

class ViewDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    @JvmField var viewListener: ((LayoutMode) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_viewlayout_layotu)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(ViewDialogCancelClickListener(this))
        findViewById<TextView>(R.id.tv_ok)?.setOnClickListener(ViewModeClickListener(this))
        findViewById<LinearLayout>(R.id.ll_list)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_grid)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clearing both rows first keeps only the tapped one selected, so tapping grid after list
        // leaves just grid selected.
        if ((v?.id == R.id.ll_list || v?.id == R.id.ll_grid)) {
            findViewById<LinearLayout>(R.id.ll_list)?.setSelected(false)
            findViewById<LinearLayout>(R.id.ll_grid)?.setSelected(false)
            v?.setSelected(true)
        }
    }
}
