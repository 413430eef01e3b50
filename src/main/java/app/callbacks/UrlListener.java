/*
 * Declares a one-method listener that is handed a single String value.
 */
package app.callbacks;

public interface UrlListener {
    void onUrlReceived(String urls);
}
