/*
 * Five input type parameters but no method, so only R reaches Function.
 */
package ListMode.NullMessageException.predicate

interface EntryType<P1, P2, P3, P4, P5, R> : Function<R> {
}
