package ListMode.NullMessageException.predicate

import kotlin.Function as AnyOfTypesPredicate

/**
 * Seven type parameters, no method; only R is passed to AnyOfTypesPredicate.
 */
interface Category<P1, P2, P3, P4, P5, P6, P7, R> : AnyOfTypesPredicate<R> {
}
