package ListMode.NullMessageException.predicate

/**
 * Zero-argument form of Function; get takes no input and yields R.
 */
interface ActionSwitchMap<R> : Function<R> {
    fun get(): R
}
