package ListMode.NullMessageException.predicate

import kotlin.Function as AnyOfTypesPredicate

/**
 * One-argument form; apply maps a single P1 value to R.
 */
interface FilterDialog<P1, R> : AnyOfTypesPredicate<R> {
    fun apply(t: P1): R
}
