package ListMode.NullMessageException.predicate

/**
 * Seven type parameters, no method; only R is passed to Function.
 */
interface Category<P1, P2, P3, P4, P5, P6, P7, R> : Function<R> {
}
