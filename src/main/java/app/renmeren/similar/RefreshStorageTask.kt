/*
 * Clears the view model's reserved size, queries storage through the context only while the
 * storage total is zero, then logs the reserved size.
 */
package app.renmeren.similar

import android.content.Context
import android.util.Log

class RefreshStorageTask(
    private val viewModel: StorageViewModel,
    private val context: Context,
) {
    operator fun invoke( ) {
        viewModel.reservedSize = 0
        if (viewModel.storageTotal==0L){
            viewModel
                .queryStorage(context)

        }
        Log.d("lx", "scanUseStorage:${viewModel.reservedSize}")
    }

}
