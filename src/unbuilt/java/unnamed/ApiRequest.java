/*
 * Builds and sends a request through the base class's request builder and hands the outcome to
 * listeners supplied by the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class ApiRequest extends BaseApiRequest {
    public final String TAG = ApiRequest.class.getSimpleName();

    public ApiRequest(Context context) {
        super(context);
    }

    @Override
    public String buildUrl() {
        String str = TextResolver.resolve("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL is whatever resolveUrl returns for the resolved text, so buildUrl is not used on
        // this path.
        String str = resolveUrl(TextResolver.resolve(""));
        try {
            // An empty JSON object is sent as the request body.
            JSONObject ags = new JSONObject();

            ApiCall.Builder builder = newRequestBuilder();
            builder.url(str);
            builder.body(ags);
            builder.onSuccess(listener);
            builder.onError(errorListener);
            builder.requestMethod(0);
            builder.build().send();
        } catch (Exception e) {
            Logger.logError(TAG, e);
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
