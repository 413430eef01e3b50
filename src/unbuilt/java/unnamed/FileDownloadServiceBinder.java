/*
 * Serves a download-service binder that forwards remote queries and commands to a
 * DownloadTaskManager and pushes progress snapshots back to registered remote listeners. The
 * constructor installs the binder as the callback on a shared singleton holder, along with a new
 * CallbackDispatcher. Each construction therefore replaces the previous binder as the snapshot
 * receiver. Foreground start and stop go through a weak reference to the service, so they do
 * nothing once the service is gone.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

public class FileDownloadServiceBinder extends IpcCallbackBase.DownloadServiceStub implements ServiceCallbackHolder.ServiceCallback, ServiceBinderOwner {
  public final DownloadTaskManager taskManager;
  /**
   * Held weakly so the binder does not keep the service alive.
   */
  public final WeakReference<FileDownloadService> serviceRef;
  /**
   * RemoteCallbackList tracks remote listeners and drops ones whose process has died.
   */
  public final RemoteCallbackList<DownloadListener2> callbackList = new RemoteCallbackList<>();

  public FileDownloadServiceBinder(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager downloadTaskManager) {
    this.serviceRef = serviceRef;
    this.taskManager = downloadTaskManager;
    // register this binder as the receiver of snapshots on the shared holder
    ServiceCallbackHolder holder = ServiceCallbackHolder.InstanceHolder.INSTANCE;
    holder.callback = this;
    holder.dispatcher = new CallbackDispatcher(5, this);
  }

  @Override
  public byte getStatus(int id) throws RemoteException {
    FileDownloadModel model = this.taskManager.modelStore.find(id);
    if (model == null) {
      // An unknown id reports status 0 instead of failing.
      return (byte) 0;
    }
    return model.oO0OoO();
  }

  @Override
  public boolean isIdle() throws RemoteException {
    return this.taskManager.isIdle();
  }

  @Override
  public boolean isDownloading(int processFlag) throws RemoteException {
    return this.taskManager.isDownloading(processFlag);
  }

  @Override
  public boolean isPathExists(String path, String name) throws RemoteException {
    return this.taskManager.isPathExists(path, name);
  }

  @Override
  public void startTask(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMs, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
    this.taskManager.startTask(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMs, autoRetryTimes, forceReDownload, header, isWifiRequired);
  }

  @Override
  public void registerCallback(DownloadListener2 listener) throws RemoteException {
    this.callbackList.register(listener);
  }

  public void broadcastSnapshot(MessageSnapshot snapshot) {
    // RemoteCallbackList does not allow nested broadcasts, so each begin and finish pair is
    // serialised on this binder.
    synchronized (this) {
      int count = this.callbackList.beginBroadcast();
      try {
        for (int i = 0; i < count; i++) {
          this.callbackList.getBroadcastItem(i).onSnapshot(snapshot);
        }
      } catch (RemoteException e) {
        DownloadLogger.println(6, this, e, "callback error");
      } finally {
        // Runs even after an exception, so the next beginBroadcast is not blocked.
        this.callbackList.finishBroadcast();
      }
    }
  }

  @Override
  public void unregisterCallback(DownloadListener2 listener) throws RemoteException {
    this.callbackList.unregister(listener);
  }

  @Override
  public boolean isTaskRunning(int taskId) throws RemoteException {
    boolean running;
    // Locks the manager itself, so the running check cannot interleave with other code that holds
    // the same lock.
    synchronized (this.taskManager) {
      running = this.taskManager.runningTasks.isRunning(taskId);
    }
    return running;
  }

  @Override
  public long getSoFar(int id) throws RemoteException {
    return this.taskManager.getSoFar(id);
  }

  @Override
  public long getTotal(int id) throws RemoteException {
    FileDownloadModel model = this.taskManager.modelStore.find(id);
    if (model == null) {
      // An unknown id reports a total of 0 bytes, the same as an empty file.
      return 0;
    }
    return model.oo00O0oO;
  }

  @Override
  public void clearAll() throws RemoteException {
    this.taskManager.modelStore.clear();
  }

  @Override
  public boolean pause(int id) throws RemoteException {
    return this.taskManager.pause(id);
  }

  @Override
  public void pauseAllTasks() throws RemoteException {
    this.taskManager.pauseAll();
  }

  @Override
  public void startForeground(int id, Notification notification) throws RemoteException {
    // Does nothing if the service has already been collected, so no notification is posted.
    if (this.serviceRef != null && this.serviceRef.get() != null) {
      this.serviceRef.get().startForeground(id, notification);
    }
  }

  @Override
  public void stopForeground(boolean removeNotification) throws RemoteException {
    if (this.serviceRef != null && this.serviceRef.get() != null) {
      this.serviceRef.get().stopForeground(removeNotification);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The binder object itself is what clients receive when they bind.
    return this;
  }

  @Override
  public void onStartCommand(Intent intent, int flags, int startId) {
  }
}
