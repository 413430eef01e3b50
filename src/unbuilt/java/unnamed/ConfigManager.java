/*
 * Loads a configuration of ad ids once per process and hands the chosen id to every waiting
 * caller. loadConfig first reads a stored raw value through KeyProvider; if that is empty it POSTs
 * for one, with LoadCallback and ErrorCallback receiving the reply. applyResponse picks the first
 * candidate that IdChecker accepts into selectedId, rebuilds validIds and, when online with a
 * selection, POSTs it before finishLoading. The loading and loaded flags, the callback queue and
 * selectedId are shared state across these steps, and finishLoading hands the filtered pending ids
 * to a background POST.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Tag for this class's Logger calls; parseResponse's debug log passes its own decoded tag
     * instead.
     */
    public static final String logTag = StringCodec.decode("");

    /**
     * Set by loadConfig only when not offline, so a second loadConfig arriving mid-load just
     * queues its callback.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Once true, loadConfig answers at once from selectedId and sends no request.
     */
    public final AtomicBoolean loaded = new AtomicBoolean(false);

    public interface Callback {
        void onResult(String id);
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so the single instance, on first
     * access from getInstance.
     */
    public static final class InstanceHolder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    /**
     * Callers waiting for a load result; notifyCallbacks calls each, then empties the list.
     */
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * First candidate id accepted by IdChecker in the last applyResponse, or null when none
     * passed.
     */
    public String selectedId = null;
    /**
     * Ids from the response's valid list that pass IdChecker, rebuilt on each applyResponse.
     */
    public final Set<String> validIds = new CopyOnWriteArraySet<>();

    private ConfigManager() {}

    public static ConfigManager getInstance() {
        ConfigManager instance = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    public String getSelectedId() {
        String id = selectedId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    /**
     * Answers immediately when already loaded; otherwise queues the callback and, unless a load is
     * running, starts one from stored data or the network.
     */
    public void loadConfig(Context context, Callback callback) {
        Logger.log(logTag, StringCodec.decode(""));

        if (loaded.get()) {
            StringHelper.appendPairAndLog(new StringBuilder().append(StringCodec.decode("")), selectedId,
                    "", logTag);
            callback.onResult(selectedId);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Queued before the loading check so callers arriving mid-load still receive the eventual
        // result.
        callbacks.add(callback);

        if (loading.get()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (!AppState.isOffline()) {
            loading.set(true);
        }

        // parseResponse returns null only for an empty stored value, which is what sends control
        // to the network branch.
        ConfigResponse parsed = parseResponse(KeyProvider.getValue());
        if (parsed != null) {
            if (AppState.isDebug()) {
                Logger.log(logTag, StringCodec.decode("") + KeyProvider.getValue());
            }
            // A parsed response with all three lists absent ends the load with a null id instead
            // of running selection.
            if (parsed.candidateIds == null && parsed.pendingIds == null && parsed.validIds == null) {
                loaded.set(true);
                notifyCallbacks(null);
            } else {
                applyResponse(context, parsed, null);
            }
        } else {
            Logger.log(logTag, StringCodec.decode(""));

            RequestContext requestContext = new RequestContext(context);
            LoadCallback loadCallback = new LoadCallback(this, context, requestContext);
            ErrorCallback errorCallback = new ErrorCallback(this);

            String url = requestContext.buildUrl(StringCodec.decode(""));

            RequestOptions.RequestBuilder builder = VolleyRequest.newBuilder(requestContext.client);
            builder.url = url;
            builder.body = new JSONObject();
            builder.listener = new JsonListener(loadCallback);
            builder.errorListener = errorCallback;
            // Volley's method code 1 is POST; the body is an empty JSON object.
            builder.method = 1;
            ((VolleyRequest) builder.build()).enqueue();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Marks the load done before notifying so callbacks that call loadConfig again get the
     * immediate-answer path, then sends pending ids in the background.
     */
    public final void finishLoading(String id, Context context, ConfigResponse parsed, RequestContext requestContext) {
        loaded.set(true);
        notifyCallbacks(id);
        runAsync(context, parsed, requestContext);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every queued callback receives the same id, which may be null.
     */
    public final void notifyCallbacks(String id) {
        for (Callback callback : callbacks) {
            callback.onResult(id);
        }
        callbacks.clear();
        Logger.log(logTag, StringCodec.decode("") + id);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * POSTs the current selectedId, plus the given ad ids as a JSON array when there are any; null
     * listeners are passed through unchanged.
     */
    public final void postRequest(Context context, List<String> adIds, RequestContext requestContext,
                             String key, Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        // A fresh RequestContext is built when the caller has none, as sendValidItems may pass
        // null.
        RequestContext ctx = requestContext != null ? requestContext : new RequestContext(context);

        String submittedId = selectedId;
        String url = ctx.buildUrl(StringCodec.decode(""));

        JSONObject json = new JSONObject();
        try {
            json.put(StringCodec.decode(""), submittedId);
            // A null or empty adIds list leaves that field out of the body altogether.
            if (adIds != null && adIds.size() > 0) {
                json.put(StringCodec.decode(""), new JSONArray(adIds));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestOptions.RequestBuilder builder = VolleyRequest.newBuilder(ctx.client);
        builder.url = url;
        builder.body = json;
        builder.method = 1;
        builder.listener = successListener;
        builder.errorListener = errorListener;
        ((VolleyRequest) builder.build()).enqueue();

        long now = System.currentTimeMillis();
        long sdk = Build.VERSION.SDK_INT;
        if (now < sdk) {
            System.out.println("i am a java");
        }

        if (AppState.isDebug()) {
            StringBuilder message = new StringBuilder();
            StringHelper.appendWrapped("", message, key, "");
            Logger.log(logTag, message.append(selectedId).append(StringCodec.decode(""))
                    .append(JSON.toJSONString(adIds)).toString());
        }
        if (System.currentTimeMillis() < sdk) {
            System.out.println("i am a java");
        }
    }

    /**
     * Defers the pending-id upload to AdScheduler's background thread so callers of finishLoading
     * are not held up.
     */
    public final void runAsync(Context context, ConfigResponse parsed, RequestContext requestContext) {
        AdScheduler.runInBackground(() -> sendValidItems(parsed, context, requestContext));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Keeps only pending ids that IdChecker accepts, e.g. ["x","y"] with just "y" accepted posts
     * ["y"]; nothing is posted when none pass or the list is absent, and no listeners see the
     * reply.
     */
    private void sendValidItems(ConfigResponse parsed, Context context, RequestContext requestContext) {
        List<String> pending = null;
        if (parsed.pendingIds != null && parsed.pendingIds.size() > 0) {
            pending = new ArrayList<>();
            for (String adId : parsed.pendingIds) {
                if (IdChecker.isValid(AppState.getContext(), adId)) {
                    pending.add(adId);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (AppState.isDebug()) {
            Logger.log(logTag, StringCodec.decode("") + JSON.toJSONString(pending));
        }

        if (pending != null && pending.size() > 0) {
            postRequest(context, pending, requestContext, StringCodec.decode(""), null, null);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Empty or null input yields null; any other input yields a non-null response, even when the
     * JSON is malformed.
     */
    public final ConfigResponse parseResponse(String raw) {
        ConfigResponse response;
        if (TextUtils.isEmpty(raw)) {
            response = null;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            response = new ConfigResponse();
            try {
                // If this constructor throws, the response keeps its constructed field values; a
                // later failure keeps the lists already filled.
                JSONObject root = new JSONObject(raw);

                JSONArray candidateArray = root.optJSONArray(StringCodec.decode(""));
                response.candidateIds = AdLoaderHelper.Helper.toStringList(candidateArray);

                JSONArray pendingArray = root.optJSONArray(StringCodec.decode(""));
                response.pendingIds = AdLoaderHelper.Helper.toStringList(pendingArray);

                JSONArray validArray = root.optJSONArray(StringCodec.decode(""));
                response.validIds = AdLoaderHelper.Helper.toStringList(validArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (AppState.isDebug()) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + JSON.toJSONString(response));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return response;
    }

    /**
     * Chooses selectedId, rebuilds validIds, then either notifies callers directly (offline),
     * finishes with null (no selection) or POSTs the selection first.
     */
    public final void applyResponse(Context context, ConfigResponse parsed, RequestContext requestContext) {
        Logger.log(logTag, StringCodec.decode(""));
        // Cleared first so a response with no acceptable candidate leaves no stale id from an
        // earlier load.
        selectedId = null;

        // Order matters: for candidates ["a","b","c"] where IdChecker rejects "a" and accepts "b"
        // and "c", the selection is "b".
        if (parsed.candidateIds != null && parsed.candidateIds.size() > 0) {
            for (String candidate : parsed.candidateIds) {
                if (IdChecker.isValid(AppState.getContext(), candidate)) {
                    selectedId = candidate;
                    break;
                }
            }
        }

        StringHelper.appendAndLog(new StringBuilder().append(StringCodec.decode("")), selectedId, logTag);

        // Cleared before refilling, so ids from an earlier response never survive.
        validIds.clear();
        if (parsed.validIds != null && parsed.validIds.size() > 0) {
            for (String adId : parsed.validIds) {
                if (IdChecker.isValid(AppState.getContext(), adId)) {
                    validIds.add(adId);
                }
            }
        }

        if (AppState.isDebug()) {
            Logger.log(logTag, StringCodec.decode("") + JSON.toJSONString(validIds));
        }

        long now = System.currentTimeMillis();
        long sdk = Build.VERSION.SDK_INT;
        if (now < sdk) {
            System.out.println("i am a java");
        }

        // Offline, callers get the selection without loaded being set or any request or pending-id
        // upload.
        if (AppState.isOffline()) {
            notifyCallbacks(selectedId);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdk) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // With no selection there is nothing to submit, so loading ends straight away with a null
        // id.
        if (android.text.TextUtils.isEmpty(selectedId)) {
            finishLoading(null, context, parsed, requestContext);
        } else {
            Response.Listener<JSONObject> successListener =
                    new SuccessListener(this, context, parsed, requestContext);
            Response.ErrorListener errorListener =
                    new FailureListener(this, context, parsed, requestContext);

            // No ad ids are sent here; SuccessListener and FailureListener hold the context and
            // parsed response to continue the load.
            postRequest(context, null, requestContext, StringCodec.decode(""), successListener, errorListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
