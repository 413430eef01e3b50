/*
 * Turns raw touch events on an ObservableWebView into click callbacks, so a short tap reaches the
 * view's click listener while a drag does not. A small state machine in state advances on down,
 * move and up events, and moveCount counts moves since the last down. Every up resets state to
 * waiting, and events are never consumed, so the web view still handles touches itself.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;

import com.luoli.oubin.web.view.ObservableWebView;

public class WebViewTouchListener implements View.OnTouchListener {

    private static final int STATE_WAITING_TOUCH = 0;
    private static final int STATE_TOUCHING = 1;
    private static final int STATE_MOVING = 2;
    private static final int STATE_UNKNOWN_GESTURE = 3;

    public final ObservableWebView webView;
    public int state;
    public int moveCount;

    public WebViewTouchListener(ObservableWebView webView) {
        this.webView = webView;
        this.state = STATE_WAITING_TOUCH;
        this.moveCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveCount = 0;
                // A second down before an up marks the gesture as unknown.
                if (state == STATE_WAITING_TOUCH) {
                    state = STATE_TOUCHING;
                } else {
                    state = STATE_UNKNOWN_GESTURE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveCount++;
                if (state == STATE_TOUCHING || state == STATE_MOVING) {
                    state = STATE_MOVING;
                } else {
                    state = STATE_UNKNOWN_GESTURE;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only more than five moves blocks the click: down, three moves and an up give
                // moveCount 3, so the listener is called; seven moves are not a click.
                if ((state == STATE_MOVING || state == STATE_UNKNOWN_GESTURE) && moveCount > 5) {
                    state = STATE_WAITING_TOUCH;
                } else {
                    // A tap without a real drag counts as a click on the web view
                    state = STATE_WAITING_TOUCH;
                    View.OnClickListener clickListener = webView.onClickListener;
                    if (clickListener != null) {
                        clickListener.onClick(webView);
                    }
                }
                break;
            default:
                state = STATE_UNKNOWN_GESTURE;
                break;
        }
        return false;
    }
}
