/*
 * Holds a context and its private Prefs preferences for subclasses to share.
 */
package app.filter.callback

import android.content.Context
import android.content.SharedPreferences

open class PrefsHolder(@JvmField val context: Context) {
    /**
     * Opened at construction, so every instance reads the same file.
     */
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences(
        "Prefs",
        Context.MODE_PRIVATE
    )

}
