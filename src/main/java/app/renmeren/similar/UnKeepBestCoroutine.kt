package app.renmeren.similar

import kotlinx.coroutines.CoroutineScope

/**
 * Runs when "keep best" is switched off: nothing stays selected for deletion.
 */
class UnKeepBestCoroutine(private val viewModel: RenmeRenViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedCount = 0
        viewModel.selectedSize = 0L
        viewModel.isAllSelected = false
    }
}
