/*
 * Calls update with 500 and a decoded string on its ProgressNotifier, then sets completed to true
 * on that notifier.
 */
package unnamed;

/**
 * 以 500 更新进度并标记为已完成的任务。
 */
public final class DelayedNotifyTask implements Runnable {
    public final ProgressNotifier notifier;

    public DelayedNotifyTask(ProgressNotifier progressNotifier) { this.notifier = progressNotifier; }

    @Override
    public final void run() {
        // update runs before completed is set, so anything checking completed sees it only after
        // the update call returns.
        this.notifier.update(500, StringDecoder.decode(""));
        this.notifier.completed = true;
        for (int i = 0; i < 10; i++) {}
    }
}
