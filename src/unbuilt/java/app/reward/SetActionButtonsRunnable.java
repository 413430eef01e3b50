/*
 * Task that, when run, passes a JSON object of button settings to the bridge's reward container.
 */
package app.reward;

import org.json.JSONObject;

import app.signin.web.ui.RewardWebContainer;

public final class SetActionButtonsRunnable implements Runnable {
    public final WebJsBridge host;
    public final JSONObject buttons;

    public SetActionButtonsRunnable(WebJsBridge host, JSONObject buttons) {
        this.host = host;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        RewardWebContainer container = host.getRewardContainer();
        // A missing container at run time skips the call silently; the container receives the JSON
        // as text, not the object.
        if (container != null) {
            container.setActionButtons(buttons.toString());
        }
    }
}
