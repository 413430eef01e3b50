/*
 * Dialog callback whose two answers both store nature_request_write_permission as true; only
 * onConfirm goes on to ask the fragment for storage permission.
 */
package app.document.click

import app.ui.dialog.listener.LocationAskDialog
import app.core.image.scan.MmkvStore
import com.mc.filemanager.fragment.DocumentFragment

class WritePermissionListener(val fragment: DocumentFragment) : LocationAskDialog.LocationAskCallback {

    override fun onConfirm() {
        MmkvStore.store.encode("nature_request_write_permission", true)
        fragment.requestStoragePermission()
    }

    override fun onCancel() {
        MmkvStore.store.encode("nature_request_write_permission", true)
    }
}
