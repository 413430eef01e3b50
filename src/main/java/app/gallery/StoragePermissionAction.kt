/*
 * A one-argument callback for HomeFragment that acts only when storage permissions are actually
 * held. It then reloads the category counts and hands StoragePermissionCallback to
 * FragmentHelper.runOnFragment.
 */
package app.gallery

import app.common.handlers.FragmentHelper
import app.fileviewer.handlers.PermissionUtils
import com.hjq.permissions.XXPermissions
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StoragePermissionAction(owner: HomeFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    @JvmField
    val owner: HomeFragment

    init {
        this.owner = owner
    }

    override fun invoke(granted: Boolean) {
        // The granted flag is not read; the grant is checked again with XXPermissions. A null
        // context also stops the work.
        owner.context?.takeIf { context ->
            XXPermissions.isGranted(
                context,
                PermissionUtils.storagePermissions
            )
        }?.let {
            owner.loadCategoryCounts()
            FragmentHelper.runOnFragment(owner, StoragePermissionCallback)
        }
    }
}
