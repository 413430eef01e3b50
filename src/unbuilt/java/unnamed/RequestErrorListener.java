/*
 * Volley error callback for one request. It logs a message built from the request's URL, code,
 * POST parameters, the tag and the error's message. It then forwards the error to the request's
 * own error listener if one is set.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import org.json.JSONObject;

public final class RequestErrorListener implements Response.ErrorListener {

    public final String tag;

    public final HttpRequest request;

    @Override
    public final void onErrorResponse(VolleyError error) {
        BaseHttpRequest baseRequest = this.request;
        String requestTag = this.tag;
        // Fails fast with NullPointerException if the listener was built without a request.
        Objects.requireNonNull(baseRequest);
        String prefix = StringConcat.concat("",
                StringConcat.concat("",
                StringDecoder.decode(""),
                ""), "");
        String withUrl = StringConcat.appendConcat(new StringBuilder().append(StringDecoder.decode("")),
                baseRequest.url, prefix, "");
        String withCode = StringConcat.appendTextConcat(new StringBuilder().append(StringDecoder.decode("")),
                baseRequest.code, withUrl, "");
        StringBuilder paramsBuilder = new StringBuilder().append(StringDecoder.decode(""));
        JSONObject postParams = baseRequest.postParams;
        // A request without POST parameters adds an empty string here instead of failing on null.
        String withParams = StringConcat.appendTextConcat(paramsBuilder, postParams != null ? postParams.toString() : "", withCode,
                "");
        String withTag = StringConcat.buildConcat("", new StringBuilder(), requestTag, withParams,
                "");
        // A null error still gets logged, with an empty string in place of its message.
        Logger.log(StringConcat.appendTextConcat(new StringBuilder().append(StringDecoder.decode("")),
                error != null ? error.getMessage() : "", withTag, ""),
                StringDecoder.decode(""));
        // Forwarding comes after logging, so the log is written even when no listener is
        // registered.
        Response.ErrorListener errorListener = baseRequest.errorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public RequestErrorListener(HttpRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }
}
