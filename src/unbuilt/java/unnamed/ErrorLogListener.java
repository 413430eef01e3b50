/*
 * Volley error listener that passes each error's message to the reporter.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {
    public final ErrorReporter reporter;

    public ErrorLogListener(ErrorReporter errorReporter) {
        this.reporter = errorReporter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // getMessage can return null, and that null is passed on to the reporter unchanged.
        this.reporter.reportError(volleyError.getMessage());
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }
}
