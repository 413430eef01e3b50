/*
 * Volley success listener that logs the request details when debug logging is on and then forwards
 * the JSON response to the request's own listener.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

public final class ResponseForwarder implements Response.Listener {
    public final VolleyRequest request;
    public final String requestTag;

    public ResponseForwarder(VolleyRequest volleyRequest, String str) {
        this.request = volleyRequest;
        this.requestTag = str;
    }

    @Override
    public final void onResponse(Object obj) {
        // The request is read through its RequestOptions type to get the method, URL, body and
        // listener.
        RequestOptions requestOptions = this.request;
        String str = this.requestTag;
        // A response that is not a JSONObject fails here with ClassCastException. A null response
        // passes through.
        JSONObject jSONObject = (JSONObject) obj;
        // Throws NullPointerException if the request is null, before any logging happens.
        Objects.requireNonNull(requestOptions);
        // The log text is built only when debug logging is on, so the string work is skipped
        // otherwise.
        if (Logger.isDebugEnabled()) {
            // The log pieces are joined in this order: method, URL, body, request tag, then
            // response. A null body or a null response becomes an empty string.
            String s = TextJoin.join("", TextJoin.join("", TextResolver.resolve(""), ""), "");
            String s1 = TextJoin.appendValueAndJoin(new StringBuilder().append(TextResolver.resolve("")),
                    requestOptions.requestMethod, s, "");
            String s2 = TextJoin.appendTextAndJoin(new StringBuilder().append(TextResolver.resolve("")),
                    requestOptions.requestUrl, s1, "");
            StringBuilder builder = new StringBuilder().append(TextResolver.resolve(""));
            JSONObject body = requestOptions.body;
            String s3 = TextJoin.appendTextAndJoin(builder, body != null ? body.toString() : "", s2, "");
            String s4 = TextJoin.prefixAndJoin("", new StringBuilder(), str, s3, "");
            Logger.logDebug(TextJoin.appendTextAndJoin(new StringBuilder().append(TextResolver.resolve("")),
                    jSONObject != null ? jSONObject.toString() : "", s4, ""),
                    TextResolver.resolve(""));
        }
        // If the request has no listener, the response is dropped after logging.
        Response.Listener listener = requestOptions.listener;
        boolean z = false;
        if (listener != null) {
            listener.onResponse(jSONObject);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            z = true;
        }
        if (z) {
            System.out.println("code to eat roast chicken");
        }
    }
}
