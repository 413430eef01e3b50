/*
 * Three-argument function type: apply takes a P1, P2 and P3 and returns an R.
 */
package ListMode.NullMessageException.predicate

interface FieldKind<P1, P2, P3, R> : Function<R> {
    fun apply(t: P1, u: P2, v: P3): R
}
