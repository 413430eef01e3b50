package ListMode.NullMessageException.predicate

import kotlin.Function as AnyOfTypesPredicate

/**
 * Four type parameters, no added method; P1 through P4 go unused here.
 */
interface AbstractDescriptor<P1, P2, P3, P4, R> : AnyOfTypesPredicate<R> {
}
