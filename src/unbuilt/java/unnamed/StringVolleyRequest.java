/*
 * Sends string requests through Volley. create returns a Builder tied to the queue from
 * RequestQueueHolder, and build refuses to proceed without a url. buildRequest turns the options
 * into a GET StringRequest whose success and error callbacks route to onSuccess and onError with
 * the request code. Each of those writes a debug log when enabled and then forwards the result to
 * listener or errorListener if one is set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * 发送Volley网络请求的类,负责请求的发送和响应的处理
 */
public final class StringVolleyRequest extends RequestOptions<StringVolleyRequest, String> {

    public StringVolleyRequest(RequestBuilder<StringVolleyRequest, String> builder) {
        super(builder);
    }

    /**
     * Callers start here and must set a url on the returned builder before build, or build throws.
     */
    public static RequestBuilder<StringVolleyRequest, String> create(Context context) {
        RequestBuilder<StringVolleyRequest, String> builder = new StringVolleyRequest.Builder(context,
                RequestQueueHolder.getRequestQueue(context));
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }


    @Override
    public Request<?> buildRequest(String requestCode, JSONObject body) {

        // Both lambdas capture requestCode so the debug log for each outcome names the request it
        // came from.
        Response.Listener<String> responseListener = response -> onSuccess(requestCode, response);
        Response.ErrorListener errorListener = error -> onError(requestCode, error);
        // Always issues GET to the url field.
        StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    private void onSuccess(String requestCode, String response) {
        // The log text is built only in debug mode, and each TextHelper call takes the previous
        // result as an argument. The final string therefore combines the header, requestLabel,
        // url, params, requestCode and response pieces, with a null params or response logged as
        // an empty string.
        if (Logger.isDebugEnabled()) {
            String header = TextHelper.concat("",
                    TextHelper.concat("",
                    StringDecoder.decode(""),
                    ""), "");
            String withLabel = TextHelper.appendValue(new StringBuilder().append(StringDecoder.decode("")), requestLabel,
                    header, "");
            String withUrl = TextHelper.appendEntry(new StringBuilder().append(StringDecoder.decode("")), url,
                    withLabel, "");
            StringBuilder paramsBuilder = new StringBuilder().append(StringDecoder.decode(""));
            JSONObject params = this.params;
            String withParams = TextHelper.appendEntry(paramsBuilder, params != null ? params.toString() : "", withUrl,
                    "");
            String withCode = TextHelper.joinWithBuilder("", new StringBuilder(), requestCode, withParams,
                    "");
            Logger.log(TextHelper.appendEntry(new StringBuilder().append(StringDecoder.decode("")),
                    response != null ? response : "", withCode, ""),
                    StringDecoder.decode(""));
        }
        // Delivery to listener happens whether or not logging ran; with no listener set, the
        // response is dropped without error.
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    private void onError(String requestCode, VolleyError error) {
        // Builds the same log chain as onSuccess with the error message in place of the response.
        // A null error is logged as an empty string, while a non-null error whose getMessage is
        // null passes null on.
        if (Logger.isDebugEnabled()) {
            String header = TextHelper.concat("",
                    TextHelper.concat("",
                    StringDecoder.decode(""),
                    ""), "");
            String withLabel = TextHelper.appendValue(new StringBuilder().append(StringDecoder.decode("")), requestLabel,
                    header, "");
            String withUrl = TextHelper.appendEntry(new StringBuilder().append(StringDecoder.decode("")), url,
                    withLabel, "");
            StringBuilder paramsBuilder = new StringBuilder().append(StringDecoder.decode(""));
            JSONObject params = this.params;
            String withParams = TextHelper.appendEntry(paramsBuilder, params != null ? params.toString() : "", withUrl,
                    "");
            String withCode = TextHelper.joinWithBuilder("", new StringBuilder(), requestCode, withParams,
                    "");
            Logger.log(TextHelper.appendEntry(new StringBuilder().append(StringDecoder.decode("")),
                    error != null ? error.getMessage() : "", withCode, ""),
                    StringDecoder.decode(""));
        }
        // With no errorListener set, failures produce no report beyond the optional debug log.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 构建器
     */
    public static class Builder extends RequestOptions.RequestBuilder<StringVolleyRequest, String> {
        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * 构建当前请求
         *
         * @return 参数校验过后的请求
         */
        public StringVolleyRequest build() {
            // url is the only field checked, so a missing url fails here before any request object
            // exists.
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            StringVolleyRequest request = new StringVolleyRequest(this);
            if (12 / 10 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return request;
        }

        @Override
        public RequestOptions buildBase() {
            // Delegates to build, so the base path gets the same url check.
            StringVolleyRequest base = build();
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return base;
        }
    }
}
