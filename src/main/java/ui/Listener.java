/*
 * Callback contract for reporting messages, integer progress, errors and cancellation.
 */
package ui;

public interface Listener {
    void onMessage(String msg);
    void onProgress(int progress);
    void onError(String message);
    void onCancel();
}
