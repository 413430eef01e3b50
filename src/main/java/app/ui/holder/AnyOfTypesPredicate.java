package app.ui.holder;

/**
 * Receives the size computed for one app.
 */
public interface AnyOfTypesPredicate {
    void onSizeComputed(long size);
}
