/*
 * A network request that posts parameters as JSON and passes each response to up to two listeners
 * supplied through its Builder. The Builder creates the request configuration from a context. The
 * constructor copies the listeners and installs a combined responseListener. buildJson caches the
 * JSON it produces in responseJson, and createRequest wraps everything in a JsonPostRequest with a
 * retry policy and logs the outgoing method, URL, body and parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public final class ReportRequest extends BaseNetRequest {
    /**
     * Holds the last result of buildJson and stays null until buildJson runs. The combined
     * listener hands whatever it holds at that moment to errorListener.
     */
    public JSONObject responseJson;
    public final Response.Listener<JSONObject> successListener;
    public final Response.Listener<JSONObject> errorListener;

    public ReportRequest(Builder builder) {
        super(builder.config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        successListener = builder.successListener;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        errorListener = builder.errorListener;

        // The order matters: errorListener receives the cached request JSON first, then
        // successListener receives the server response. Either listener may be absent.
        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                int i = 0;
                for (int i1 = 0; i1 < 10; i1++) {}
                if (errorListener != null) {
                    for (; i < 10; i++) {}
                    JSONObject saved = responseJson;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("");
                    }
                    errorListener.onResponse(saved);
                }

                if (getSuccessListener(ReportRequest.this) != null) {
                    getSuccessListener(ReportRequest.this).onResponse(response);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }
        };
    }

    public static Response.Listener getSuccessListener(ReportRequest request) {
        Response.Listener<JSONObject> listener = request.successListener;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return listener;
    }

    @Override
    public Request<?> createRequest(String postParams, final JSONObject encryptResponse) {
        Request<JSONObject> request = new JsonPostRequest(method, url,
                encryptResponse, postParams,
                new AESJsonObjectListener(this, postParams), new RequestErrorListener(this, postParams), 0);

        // A retry policy already set on the base class takes precedence. Otherwise the default is
        // a 30000 ms timeout, no retries and a backoff multiplier of 1.0, so a slow server fails
        // after a single attempt.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    1.0F));
        }

        String suffix = OutlineSupport.concat("",
                OutlineSupport.concat("", StringCipher.decode(""), ""), "");
        Logger.log(OutlineSupport.appendAll(new StringBuilder().append(StringCipher.decode("")), method, suffix, ""),
                StringCipher.decode("") + url);
        // The logged body prefers originalBody. When that is null, requestJson is logged instead,
        // or an empty text if it is null too.
        if (originalBody != null) {
            Logger.log(StringCipher.decode(""), StringCipher.decode("") + originalBody.toString());
        } else {
            String tag = StringCipher.decode("");
            StringBuilder builder = new StringBuilder().append(StringCipher.decode(""));
            JSONObject json = this.requestJson;
            Logger.log(tag, builder.append(json != null ? json.toString() : "").toString());
        }
        String paramsSuffix = StringCipher.decode("");
        Logger.log(OutlineSupport.buildString("", new StringBuilder(), postParams, paramsSuffix, ""),
                StringCipher.decode(""));
        for (int i = 0; i < 10; i++) {}
        return request;
    }


    @Override
    public JSONObject buildJson() {
        // Stores the base result in responseJson and returns the same object, so later changes to
        // it show up in what errorListener receives.
        JSONObject json = responseJson = super.buildJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return json;
    }

    /**
     * The listeners are public fields set after construction and read once by the ReportRequest
     * constructor, so later changes do not reach a request already built.
     */
    public static class Builder {
        public final BaseNetRequest.Config config;
        public Response.Listener<JSONObject> successListener;
        public Response.Listener<JSONObject> errorListener;

        public Builder(Context context) {
            String tag = BaseNetRequest.TAG;
            // The configuration is built immediately from the context and its RequestSettings.
            BaseNetRequest.Config created = BaseNetRequest.Config.create(context, RequestSettings.from(context));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            config = created;
        }
    }
}
