package app.renmeren.similar

import com.evbedex.base.database.ImageFile
import java.util.Comparator

// Orders image files by size, largest first.
class FileSizeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Swapping the arguments gives the descending order; the cast throws ClassCastException
        // for any element that is not an ImageFile.
        return compareValues((second as ImageFile).fileSize, (first as ImageFile).fileSize)
    }
}
