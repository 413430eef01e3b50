package app.PermissionUtils.CellData.app;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Builds consent text: plain text followed by a link text whose clicks go to the span set on it.
 */
public class LinkSpanBuilder {
    public final TextView textView;
    public String text = "";
    public String linkText = "";
    public int start;
    public ClickableSpan clickSpan;

    public LinkSpanBuilder(TextView textView) {
        this.textView = textView;
    }

    public LinkSpanBuilder text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Lets the text view pass clicks to the link spans, without highlighting the pressed link.
     */
    public void init() {
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    public void setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(linkText);
        if (clickSpan != null) {
            int linkStart = text.length() + start;
            builder.setSpan(clickSpan, linkStart, linkStart + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
