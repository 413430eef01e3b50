/*
 * Shows the permission statement screen on behalf of a context. A main-looper handler opens
 * PermissionStatementActivity when it receives a message whose what is 1, passing the stored
 * content string as the intent_content extra. show() first drops any such queued message and then
 * posts a sticky Statement event on the default EventBus.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.luoli.oubin.utils.PermissionStatementActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionNotifier {
    public Context context;
    public String content;
    public Handler handler;

    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent();
                    // The flag lets startActivity work from a non-Activity context, which has no
                    // task of its own to join.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, PermissionStatementActivity.class);
                    intent.putExtra("intent_content", content);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    public PermissionNotifier(Context context) {
        this.context = context;
        handler = new MessageHandler(Looper.getMainLooper());
    }

    public void show() {
        handler.removeMessages(1);
        EventBus bus = EventBus.getDefault();
        PermissionStatementActivity.Statement statement = new PermissionStatementActivity.Statement();
        // Sticky post: remember the latest event of this type, then deliver it
        bus.postSticky(statement);
    }
}
