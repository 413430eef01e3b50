/*
 * Holds one lazily created AppHolder whose context must be assigned before it is read.
 */
package app.core.image

import android.content.Context

class AppHolder {
    lateinit var context: Context

    companion object {
        val items = lazy {
            AppHolder()
        }

        fun getInstance(): AppHolder = items.value
    }
}
