package com.luoli.oubin.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Stand-in for the closed web SDK's permission statement screen: shows the "intent_content" text at the top while the
 * system permission dialog is up, and closes when a Statement event is posted.
 */
public class PermissionStatementActivity extends Activity {

    public static class Statement {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("intent_content"));
        text.setGravity(Gravity.TOP);
        setContentView(text);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onStatement(Statement statement) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
