/*
 * Runnable that delivers one download message snapshot on its owner's event source, which is cast
 * to SnapshotBroadcaster. It then removes the listener entry stored under that snapshot's id.
 * Broadcasting happens first, so listeners are reached before the entry is gone.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class SnapshotDispatchTask implements Runnable {
    public final DownloadTaskManager.DownloadListenerHolder listenerHolder;
    public final MessageSnapshot snapshot;

    public SnapshotDispatchTask(DownloadTaskManager.DownloadListenerHolder holder, MessageSnapshot snap) {
        listenerHolder = holder;
        snapshot = snap;
    }

    @Override
    public void run() {
        // Hand the snapshot on, then drop the entry kept for its id
        ((SnapshotBroadcaster) listenerHolder.owner.eventSource).broadcastSnapshot(snapshot);
        // Boxing the id selects remove(Object), so an entry is matched by the id's value, never
        // taken as a List index.
        listenerHolder.listeners.remove(Integer.valueOf(snapshot.getId()));
    }
}
