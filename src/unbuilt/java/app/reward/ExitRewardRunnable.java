/*
 * Task that, when run, shows the exit reward view for the held snapshot in the bridge's reward
 * container.
 */
package app.reward;

import app.signin.web.ui.RewardWebContainer;
import data.Snapshot;

public final class ExitRewardRunnable implements Runnable {
    public final WebJsBridge host;
    public final Snapshot reward;

    public ExitRewardRunnable(WebJsBridge host, Snapshot reward) {
        this.host = host;
        this.reward = reward;
    }

    @Override
    public final void run() {
        // The container is looked up when the task runs; if the bridge has none then, nothing
        // happens.
        RewardWebContainer container = host.getRewardContainer();
        if (container != null) {
            container.showExitRewardView(reward);
        }
    }
}
