/*
 * Adapts a Volley string response into a JSON callback. The body is parsed, and one nested object,
 * looked up by a decoded key, is passed to successListener. A missing key, a non-object value or a
 * parse failure all end in errorListener with a VolleyError built from a decoded message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public JsonResponseListener(Response.Listener successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        // A non-String response fails here with ClassCastException before either listener is
        // called.
        String body = (String) response;
        try {
            JSONObject json = new JSONObject(body).optJSONObject(StringDecoder.decode(""));
            if (json != null) {
                this.successListener.onResponse(json);
                return;
            }
        } catch (JSONException ignored) {
            // unparsable body is reported through the error listener below
        }
        this.errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
    }
}
