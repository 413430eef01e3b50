/*
 * Routes messages through a HandlerRegistry by their what code. send builds a new Message for a
 * code, and dispatch forwards an existing one.
 */
package app.data.cache.message;

import android.os.Message;

import app.data.cache.message.handler.HandlerRegistry;

public class MessageSender {
    public HandlerRegistry registry = new HandlerRegistry();

    public void send(int i) {
        // registry is public and non-final, so it can be set to null. Every send is then silently
        // dropped.
        if (this.registry == null) {
            return;
        }
        Message message = new Message();
        message.what = i;
        this.registry.dispatch(i, message);
    }

    public void dispatch(Message message) {
        HandlerRegistry handlerRegistry = this.registry;
        if (handlerRegistry != null) {
            handlerRegistry.dispatch(message.what, message);
        }
    }
}
