/*
 * Consumes back-key presses on a dialog by returning true, so other keys pass through.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK // 拦截返回键
    }
}
