/*
 * A clickable text span that opens the app's web activity on the privacy policy page and draws its
 * text in a color given as a string.
 */
package app.privacy.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyDialog dialog;
    public final String color;

    @Override
    public void onClick(View view) {
        PrivacyDialog privacyDialog = this.dialog;
        Intent intent = new Intent();

        intent.setComponent(new ComponentName(privacyDialog.getContext(), "com.android.oubin.activity.CommonWebActivity"));
        // urlType tells the web activity which page to load; the user agreement span passes
        // "userAgreementUrl" instead.
        intent.putExtra("urlType", "privacyPolicyUrl");
        privacyDialog.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super applies the link color and an underline; the color set below replaces the link
        // color and keeps the underline.
        super.updateDrawState(paint);
        String colorString = this.color;

        // parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException for an
        // unknown string.
        int parsedColor = Color.parseColor(colorString);

        paint.setColor(parsedColor);
    }

    public PrivacyPolicySpan(PrivacyDialog dialog, String color) {
        super();
        this.dialog = dialog;
        this.color = color;
    }
}
