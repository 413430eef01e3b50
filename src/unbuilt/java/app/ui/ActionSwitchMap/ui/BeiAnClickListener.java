package app.ui.ActionSwitchMap.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.oubin.activity.CommonWebActivity;
import com.android.oubin.fragment.MeFragment;

public final class BeiAnClickListener implements View.OnClickListener {

    public final MeFragment meFragment;

    public BeiAnClickListener(MeFragment fragment) {
        this.meFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.meFragment;
        // The extra is keyed "url" with the literal "beiAnUrl" as its value, unlike the sibling
        // listeners, which use the "urlType" key.
        fragment.startActivity(new Intent(fragment.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建(), CommonWebActivity.class).putExtra("url", "beiAnUrl"));
    }
}
