/*
 * Callback interface that receives one result value of type T.
 */
package app.task;

public interface ValueCallback<T> {

    void onResult(T result);
}
