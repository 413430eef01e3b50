/*
 * One-argument function type: apply takes a P1 and returns an R.
 */
package ListMode.NullMessageException.predicate

interface FilterDialog<P1, R> : Function<R> {
    fun apply(t: P1): R
}
