package app.callbacks;

/**
 * A basic callback interface that receives a single result.
 */
public interface Callback<T> {

    /**
     * @param result The result from an operation
     */
    void onResult(T result);
}
