package app.renmeren.similar

class FolderItemBinding(
    private val viewModel: RenmeRenViewModel,
) {
    operator fun invoke() {
        viewModel.storageSizeLive= viewModel.logLive
        viewModel.folderText= viewModel.viewModel
        // Flags every item of a group except the first one.
        viewModel.selectFiles.value?.forEach {
            it.items.forEachIndexed { index, listItem ->
            listItem.folderText= index != 0

            }
        }



    }
}
