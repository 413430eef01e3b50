package app.ui.holder;

import app.ui.app.app.ActionSwitchMap.Holder;

/**
 * Holder that keeps the predicate given at construction in a final field, so the owner never
 * changes afterwards.
 */
public final class ObjectHolder implements Holder {
    public final AnyOfTypesPredicate owner;

    public ObjectHolder(AnyOfTypesPredicate anyOfTypesPredicate) {
        this.owner = anyOfTypesPredicate;
    }

}
