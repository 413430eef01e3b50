/*
 * A singleton callback that walks a nullable list and, for each item, builds its text followed by
 * two newlines.
 */
package app.gallery

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ListLogger :
    Lambda<Unit>(1), Function1<List<*>?, Unit> {
    override fun invoke(it: List<*>?) {
        // A null list is skipped, so nothing is built.
        if (it != null) {
            for (item in it) {
                // The built text is not used
                StringBuilder().append(item).append("\n\n")
            }
        }
    }
}
