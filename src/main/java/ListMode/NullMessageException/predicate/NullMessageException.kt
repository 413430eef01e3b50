package ListMode.NullMessageException.predicate

/**
 * Nine type parameters and no method; only R is passed to Function.
 */
interface NullMessageException<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R> {
}
