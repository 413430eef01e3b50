/*
 * Task that, when run, shows the reward view for the held snapshot in the bridge's reward
 * container.
 */
package app.reward;

import app.signin.web.ui.RewardWebContainer;
import data.Snapshot;

public final class ShowRewardRunnable implements Runnable {
    public final WebJsBridge host;
    public final Snapshot reward;

    public ShowRewardRunnable(WebJsBridge host, Snapshot reward) {
        this.host = host;
        this.reward = reward;
    }

    @Override
    public final void run() {
        // The container is looked up when the task runs; if the bridge has none then, nothing
        // happens.
        RewardWebContainer container = host.getRewardContainer();
        if (container != null) {
            container.showRewardView(reward);
        }
    }
}
