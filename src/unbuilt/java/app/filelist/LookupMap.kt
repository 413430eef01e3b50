/*
 * Sorts FileItem elements by sortKey with the largest first, by swapping the argument order.
 */
package app.filelist

import java.util.Comparator

class LookupMap<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // Both casts throw for any element that is not a FileItem.
        return compareValues((o1 as FileItem).sortKey, (o as FileItem).sortKey)
    }
}
