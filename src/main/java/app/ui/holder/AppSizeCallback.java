package app.ui.holder;

/**
 * Receives the size computed for one app.
 */
public interface AppSizeCallback {
    void onSizeComputed(long size);
}
