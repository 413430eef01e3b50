/*
 * Function object that refreshes the home category counts and then opens the recent-files screen.
 * It skips the launch when the fragment has no context, and it ignores its Boolean argument.
 */
package app.gallery

import android.content.Intent
import com.mc.filemanager.activity.RecentFilesActivity

class OpenRecentFilesAction(val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        homeFragment.loadCategoryCounts()
        val ctx = homeFragment.context
        if (ctx != null) {
            homeFragment.startActivity(Intent(ctx, RecentFilesActivity::class.java))
        }
        return Unit
    }
}
