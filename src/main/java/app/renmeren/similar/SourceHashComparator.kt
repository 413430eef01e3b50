/*
 * Sorts ImageFile items by sourceHashCode, largest first; both arguments are cast, so other
 * element types throw ClassCastException.
 */
package app.renmeren.similar

import com.evbedex.base.database.ImageFile

import java.util.Comparator

 class SourceHashComparator<T : Any?> : Comparator<T> {

    override fun compare(t1: T, t2: T): Int {
        return  compareValues((t2 as ImageFile).sourceHashCode,(t1 as ImageFile).sourceHashCode)
    }
}
