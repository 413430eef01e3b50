/*
 * Turns a Volley request error into a JSON string with the error message under "msg" and status 0,
 * and hands it to a DSBridge completion handler so the JavaScript caller gets a reply.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class JsErrorListener implements Response.ErrorListener {

  public final CompletionHandler completionHandler;

  public JsErrorListener(CompletionHandler completionHandler) {
    this.completionHandler = completionHandler;
  }

  @Override public final void onErrorResponse(VolleyError error) {
    CompletionHandler handler = completionHandler;
    JSONObject jo = new JSONObject();
    // A JSONException here is only printed, and the handler is still completed with whatever
    // fields were set, so the caller still gets a reply.
    try {
      jo.put("msg", error.getMessage());
      jo.put("status", 0);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    handler.complete(jo.toString());
    for (int i = 0; i < 10; i++) {}
  }
}
