/*
 * Styles a span of agreement text as a clickable link in the given colour. A click opens the
 * agreement through LazyUtils with the view's context and then reports the click to the Sensors
 * Data auto-track helper.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.luoli.agreement.dialog.AgreementDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgreementLinkSpan extends ClickableSpan {
    public final String colorHex;

    public AgreementLinkSpan(AgreementDialog agreementDialog, String colorHex) {
        this.colorHex = colorHex;
    }

    @Override // android.text.style.ClickableSpan
    @SensorsDataInstrumented
    public void onClick(@NonNull View view) {
        LazyUtils.openAgreement(view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // This must follow super.updateDrawState, which sets the default link colour.
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unparseable string.
        textPaint.setColor(Color.parseColor(this.colorHex));
    }
}
