/*
 * Downloads one connection's share of a file. The runnable opens the connection through
 * ConnectTask, accepts only HTTP 200 or 206, and then passes the open connection to a
 * FetchDataTask that does the fetch. On failure, the launch runnable decides whether to give up.
 * If it does not, the loop reconnects, first moving the connect task's offset to the bytes already
 * stored. pause() may be called from another thread and is checked before each step. The
 * connection is released in finally after every attempt.
 */
package unnamed;

import com.liulishuo.filedownloader.download.ConnectTask;
import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;
import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.List;

public class ConnectionRunnable implements Runnable {

    public final boolean retryEnabled;
    public final int taskId;
    public final int connectionIndex;
    public final ConnectTask connectTask;
    public final DownloadCallback launchRunnable;
    public final String filePath;
    /**
     * Volatile because pause() is called from outside the download thread while run() polls this
     * flag.
     */
    public volatile boolean paused;
    /**
     * Null until a connection has passed the status check and the fetch task has been built.
     */
    public FetchDataTask fetchTask;
    public boolean forceCancelled;

    public ConnectionRunnable(int downloadId,
                       final int connectionIndex,
                       final ConnectTask connectTask,
                       final DownloadCallback launchRunnable,
                       boolean retryEnabled,
                       String filePath,
                       boolean forceCancelled,
                       ConnectionRunnable$ConstructorMarker marker) {
        this.taskId = downloadId;
        this.connectionIndex = connectionIndex;
        this.paused = false;
        this.launchRunnable = launchRunnable;
        this.filePath = filePath;
        this.connectTask = connectTask;
        this.retryEnabled = retryEnabled;
        this.forceCancelled = forceCancelled;
    }

    /**
     * Sets this runnable's flag and also the current fetch task's flag. If no fetch task exists
     * yet, run() sees the flag before it starts one.
     */
    public void pause() {
        paused = true;
        FetchDataTask fetchTask = this.fetchTask;
        if (fetchTask != null) {
            fetchTask.paused = true;
        }
    }

    /**
     * For a connection index of 0 or more, returns currentOffset of the stored connection model
     * with the same index. For example, with models for indices 0, 1 and 2 and an index of 2, it
     * returns model 2's offset. A negative index reads the whole-task model instead. If no model
     * matches, the result is 0.
     */
    public final long getDownloadedBytes() {
        long downloadedBytes = 0;
        final DownloadDatabase database = ComponentHolder.Holder.INSTANCE.getDatabase();
        if (connectionIndex >= 0) {
            final List<ConnectionModel> connectionList = database.findConnectionModels(taskId);
            for (ConnectionModel connectionModel : connectionList) {
                if (connectionModel.index == connectionIndex) {
                    downloadedBytes = connectionModel.currentOffset;
                    break;
                }
            }
        } else {
            final FileDownloadModel fileDownloadModel = database.find(taskId);
            if (fileDownloadModel != null) {
                downloadedBytes = fileDownloadModel.oO0oooo0();
            }
        }

        return downloadedBytes;
    }

    @Override
    public void run() {

        /**
         * uri -> connect task -> fetch task
         */

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        long beginOffset = connectTask.ooOo0OOo.offset;
        Connection connection = null;
        boolean isRetry = false;
        do {
            try {
                if (paused) {
                    return;
                }
                // Reset on each attempt, and it becomes true only once the response code has been
                // accepted, so the catch block can tell a failed connect from a failure on a valid
                // connection.
                isRetry = false;
                connection = connectTask.o00O0O00();
                int code = ((UrlConnection) connection).getResponseCode();
                if (Logger2.debugEnabled) {
                    Logger2.debug(this, "the connection[%d] for %d, is connected %s with code[%d]",
                            connectionIndex, taskId, connectTask.ooOo0OOo, code);
                }
                // Only 200 and 206 are accepted. Any other code, 416 for example, throws a
                // SocketException, which the catch below handles as a failure before a valid
                // connection.
                switch (code) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_PARTIAL:
                        break;
                    default: {
                        throw new SocketException(LogFormat.formatString("Connection failed with request[%s] response[%s] http-state[%d] on task[%d-%d], which is changed after verify connection, so please try again.",
                                connectTask.o000O0O0, ((UrlConnection) connection).getResponseHeaders(),
                                code, taskId, connectionIndex));
                    }
                }
                // failures from here on happen on a valid connection
                isRetry = true;
                if (paused) return;
                AdLoaderHelper prevModel = connectTask.ooOo0OOo;
                // Throwing here lands in the catch with isRetry true and no fetch task. So when a
                // retry is allowed, the download gives up directly.
                if (prevModel == null || launchRunnable == null || filePath == null) {
                    throw new IllegalArgumentException();
                }
                fetchTask = new FetchDataTask(connection, prevModel, this, taskId, connectionIndex, retryEnabled, launchRunnable, filePath, forceCancelled, null);
                fetchTask.fetch();
                // A pause that arrived while fetch() ran is passed on to the fetch task again.
                if (paused) {
                    fetchTask.paused = true;
                }
                // A fetch that returns without throwing ends the run, and the connection is still
                // released in finally.
                return;
            } catch (IllegalAccessException | IOException | FileDownloadGiveUpRetryException | IllegalArgumentException e) {
                // When the launch runnable's check on the exception returns false, the exception
                // is passed to it and the run ends without a retry.
                if (!((DownloadLaunchRunnable) launchRunnable).oOooO0o0(e)) {
                    ((DownloadLaunchRunnable) launchRunnable).oO0OoO(e);
                    return;
                }

                // The connection was valid but the fetch task could not be built, so retrying
                // would hit the same problem, and the download gives up.
                if (isRetry && fetchTask == null) {
                    Logger2.warn(this, "it is valid to retry and connection is valid but create fetch-data-task failed, so give up directly with %s",
                            e);
                    ((DownloadLaunchRunnable) launchRunnable).oO0OoO(e);
                    return;
                }

                // After a fetch has started, the next attempt resumes from the stored progress.
                // The offset moves only when some bytes were saved.
                if (fetchTask != null) {
                    long downloadedBytes = getDownloadedBytes();
                    if (downloadedBytes > 0) {
                        connectTask.OooO0o0(downloadedBytes);
                    }
                }

                ((DownloadLaunchRunnable) launchRunnable).oOO0ooO0(e);
            } finally {
                // Runs on every exit, including return and retry, so each attempt's connection is
                // released before the next one opens.
                if (connection != null) {
                    ((UrlConnection) connection).release();
                }
            }
        } while (true);
    }
}
