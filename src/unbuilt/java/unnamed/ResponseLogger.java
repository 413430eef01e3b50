/*
 * A Volley response listener that wraps a ProtoRequest. When debug logging is on, it prints the
 * request's name, its params, its request message as JSON and the URL. It then prints the response
 * message as JSON, unless the response is null or its class simple name matches either of two
 * excluded names, in which case a fixed line is printed. In every case it afterwards passes the
 * response to the request's own listener.
 */
package unnamed;

import com.android.volley.Response;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

/**
 * Logs request and response when debug logging is on, then forwards the response.
 */
public final class ResponseLogger implements Response.Listener {

    public final ProtoRequest request;
    public final String url;

    public ResponseLogger(final ProtoRequest request, final String url) {
        super();
        this.request = request;
        this.url = url;
    }

    @Override
    public final void onResponse(Object o) {
        ProtoRequest request = this.request;
        String url = this.url;
        // The cast assumes every response delivered here is a protobuf Message or null.
        Message message = (Message) o;
        if (DebugLog.isEnabled()) {
            String header = StringConcat.concat("",
                    StringConcat.concat("",
                    StringDecoder.decode(""),
                    ""), "");
            String withName = StringConcat.appendFields(new StringBuilder().append(StringDecoder.decode("")),
                    request.requestName, header, "");
            String withParams = StringConcat.appendEntry(new StringBuilder().append(StringDecoder.decode("")),
                    request.requestParams, withName, "");
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
            Message requestMessage = request.requestMessage;
            // A request without a request message logs an empty string in place of its JSON.
            DebugLog.print(StringConcat.appendEntry(builder,
                    requestMessage != null ? JsonFormat.printToString(requestMessage) : "", withParams,
                    ""), StringDecoder.decode("") + url);
            // A null response, or one of the two excluded class names, takes the fixed-text branch
            // instead of JSON printing.
            if (message != null && !message.getClass().getSimpleName()
                    .equals(StringDecoder.decode("")) && !message.getClass()
                    .getSimpleName().equals(StringDecoder.decode(""))) {
                DebugLog.print(StringDecoder.decode(""),
                        StringDecoder.decode("") + JsonFormat.printToString(message));
            } else {
                DebugLog.print(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            DebugLog.print(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        // Forwarding happens whether or not logging ran, and is skipped only when the request has
        // no listener.
        Response.Listener listener = request.listener;
        if (listener != null) {
            listener.onResponse(message);
        }
    }
}
