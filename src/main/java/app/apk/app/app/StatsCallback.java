/*
 * Carries a request id and an optional listener; the Stub increments pendingCount on each
 * successful result.
 */
package app.apk.app.app;

public class StatsCallback extends PackageStatsObserver.Stub {
    public int pendingCount;
    public Listener listener;
    public int requestId;

    public interface Listener {
    }

    public StatsCallback(Listener listener, int requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }
}
