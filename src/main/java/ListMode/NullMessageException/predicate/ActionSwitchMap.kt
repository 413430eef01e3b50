package ListMode.NullMessageException.predicate

import kotlin.Function as AnyOfTypesPredicate

/**
 * Zero-argument form of AnyOfTypesPredicate; get takes no input and yields R.
 */
interface ActionSwitchMap<R> : AnyOfTypesPredicate<R> {
    fun get(): R
}
