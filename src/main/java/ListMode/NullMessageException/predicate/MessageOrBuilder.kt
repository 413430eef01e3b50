/*
 * Two-argument function type: apply takes a P1 and a P2 and returns an R.
 */
package ListMode.NullMessageException.predicate

interface MessageOrBuilder<P1, P2, R> : Function<R> {
    fun apply(t: P1, u: P2): R
}
