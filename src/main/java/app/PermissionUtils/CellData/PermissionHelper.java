package app.PermissionUtils.CellData;

/**
 * The roles of the storage-permission request: the host it runs in, an action scheduled for later, and the
 * object that watches a request.
 */
public final class PermissionHelper {
    public interface Host {
    }

    public interface ScheduledAction {
    }

    public interface GeneratedMessageBase {
    }
}
