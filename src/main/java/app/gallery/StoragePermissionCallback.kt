package app.gallery

/**
 * Run on the home page once the storage permission is held: fills its recent images.
 */
object StoragePermissionCallback : (HomeFragment) -> Unit {
    override fun invoke(fragment: HomeFragment) {
        fragment.viewModel.loadRecentFiles()
    }
}
