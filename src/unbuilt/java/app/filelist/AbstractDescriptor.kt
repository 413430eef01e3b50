/*
 * Acts as a rename callback: when given a new name, it shows a blocking progress dialog and hands
 * the rename work to FileUtil.thread.
 */
package app.filelist

import android.app.Activity
import android.content.Context
import app.ItemAdapter.Dialog2
import app.ItemAdapter.FileUtil
import app.ui.screen.tasks.LookupMap

class AbstractDescriptor(private val entryType: EntryType, private val path: String, private val context: Context, private val block: (Boolean, String) -> Unit) : (String) -> Unit {
    override fun invoke(newName: String) {
        // The context must really be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        val dialog = Dialog2(activity, "重命名中...")
        // The dialog cannot be cancelled, so it stays up until the background work dismisses it.
        dialog.setCancelable(false)
        dialog.show()
        FileUtil.thread(block = LookupMap(path, newName, activity, dialog, block))
    }
}
