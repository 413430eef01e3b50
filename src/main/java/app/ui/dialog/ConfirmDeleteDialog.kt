/*
 * Confirmation dialog with cancel and confirm buttons: cancel only dismisses, while confirm goes
 * through ClickDebouncer, which invokes onConfirm and then dismisses.
 */
package app.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.dialog.loading.core.BaseDialog
import com.baffle.gtsdeclare.R

class ConfirmDeleteDialog(context: Context) :
    BaseDialog(context), View.OnClickListener {
    var cancelButton: TextView? = null
    var confirmButton: TextView? = null
    /**
     * Set by the caller before a confirm click; if null, confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    init {
        setContentView(R.layout.dialog_confirm_delete_layout)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)

        cancelButton?.setOnClickListener(this)
        confirmButton?.let { it.setOnClickListener(ClickDebouncer(it, 800,  this)) }
    }


    override fun onClick(v: View?) {
        // Only the cancel id is handled here, because confirm has its own listener.
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

        }
    }

}
