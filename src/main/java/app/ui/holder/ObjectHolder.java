package app.ui.holder;

import app.apk.app.app.StatsCallback.Listener;

/**
 * Holder that keeps the predicate given at construction in a final field, so the owner never
 * changes afterwards.
 */
public final class ObjectHolder implements Listener {
    public final AppSizeCallback owner;

    public ObjectHolder(AppSizeCallback anyOfTypesPredicate) {
        this.owner = anyOfTypesPredicate;
    }

}
