/*
 * Forwards the message of each Volley request error to an ErrorReporter; the message may be null,
 * since a Throwable need not carry one.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorMessageListener implements Response.ErrorListener {

  public final ErrorReporter listener;

  public ErrorMessageListener(ErrorReporter listener) {
    this.listener = listener;
  }

  @Override public final void onErrorResponse(VolleyError error) {
    listener.report(error.getMessage());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
}
