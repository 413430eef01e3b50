/*
 * Six input type parameters and no method; only R reaches Function.
 */
package ListMode.NullMessageException.predicate

interface Flag<P1, P2, P3, P4, P5, P6, R> : Function<R> {
}
