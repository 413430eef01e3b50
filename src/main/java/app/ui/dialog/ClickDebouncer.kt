/*
 * Runs the dialog's confirm callback, dismisses the dialog, and blocks clicks on the view for 800
 * ms.
 */
package app.ui.dialog

import android.view.View

class ClickDebouncer(
    val view: View,
    delay:Long,
    val dialog: ConfirmDeleteDialog
) : View.OnClickListener {


    override fun onClick(v: View?) {
        view.isClickable = false
        dialog.onConfirm?.invoke()
        dialog.dismiss()
        view.postDelayed({ view.isClickable = true },800L)
    }
}
