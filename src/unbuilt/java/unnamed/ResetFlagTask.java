/*
 * Clears the pool manager's retry-pending flag, logs, and then asks the manager to reload its
 * configuration. The flag is reset before loadConfig runs.
 */
package unnamed;

import android.os.Build;

public final class ResetFlagTask implements Runnable {
    public final AdPoolManager owner;

    public ResetFlagTask(AdPoolManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdPoolManager manager = this.owner;
        manager.retryPending = false;
        Logger.log(AdPoolManager.LOG_TAG, StringDecoder.decode(""));
        manager.loadConfig();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
