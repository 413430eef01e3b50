/*
 * Volatile load task handle and loading flag, visible across threads.
 */
package unnamed;

public class LoadStateHolder {
    public volatile TaskHandle loadTask;
    public volatile boolean loading;

}
