package ListMode.NullMessageException.predicate

/**
 * Ten type parameters, yet only R reaches Function; no method is added here.
 */
interface AnyOf10Predicate<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> :
        Function<R> {
}
