package ListMode.NullMessageException.predicate

import ListMode.AnyOfTypesPredicate

/**
 * Zero-argument form of AnyOfTypesPredicate; get takes no input and yields R.
 */
interface ActionSwitchMap<R> : AnyOfTypesPredicate<R> {
    fun get(): R
}
