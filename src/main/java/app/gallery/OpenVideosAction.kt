/*
 * Refreshes the home category counts and then opens the "videos" category through openCategory. It
 * ignores its Boolean argument.
 */
package app.gallery

class OpenVideosAction(val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        homeFragment.loadCategoryCounts()
        HomeFragment.openCategory(homeFragment, "videos")
        return Unit
    }
}
