package ListMode.NullMessageException.predicate

import kotlin.Function as AnyOfTypesPredicate

/**
 * Two-argument form; apply takes one P1 and one P2 and returns R.
 */
interface MessageOrBuilder<P1, P2, R> : AnyOfTypesPredicate<R> {
    fun apply(t: P1, u: P2): R
}
