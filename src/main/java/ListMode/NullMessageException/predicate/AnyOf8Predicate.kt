/*
 * Eight input type parameters but no method, so only R reaches Function.
 */
package ListMode.NullMessageException.predicate

interface AnyOf8Predicate<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R> {
}
