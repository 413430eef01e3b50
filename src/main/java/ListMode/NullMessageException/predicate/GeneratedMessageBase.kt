package ListMode.NullMessageException.predicate

/**
 * Eleven type parameters, no method; only R is passed to Function.
 */
interface GeneratedMessageBase<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> :
        Function<R> {
}
