/*
 * Four input type parameters and no method; only R reaches Function.
 */
package ListMode.NullMessageException.predicate

interface AbstractDescriptor<P1, P2, P3, P4, R> : Function<R> {
}
