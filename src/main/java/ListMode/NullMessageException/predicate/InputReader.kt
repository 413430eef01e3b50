/*
 * Twelve input type parameters and no method; Function sees only the result R.
 */
package ListMode.NullMessageException.predicate

interface InputReader<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> :
        Function<R> {
}
