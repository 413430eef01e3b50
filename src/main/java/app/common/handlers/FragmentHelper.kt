package app.common.handlers

import androidx.fragment.app.Fragment

/**
 * Runs a block on a fragment while the fragment is still added to its activity.
 */
object FragmentHelper {
    @JvmStatic
    fun <T : Fragment> runOnFragment(fragment: T, block: (T) -> Unit) {
        if (fragment.isAdded) {
            block(fragment)
        }
    }
}
