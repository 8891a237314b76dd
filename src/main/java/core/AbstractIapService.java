/*
 * Client of the IAP server, shared by the stores' billing layers. Every request goes to the
 * server URL of the MobillConfig under /v1/apps/{appKey}/stores/{storeCode}/, as JSON, and the
 * answer is {"header": {"isSuccessful", "resultCode", "resultMessage"}, "result": {...}}. A
 * request is blocking, so it must not run on the main thread; a failed answer, or none, is thrown
 * as an IapException.
 */
package core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.AcknowledgeRequest;
import com.cynovio.android.iap.mobill.MobillConfig;
import com.cynovio.android.iap.mobill.PurchaseRequest;

import util.ThreadChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the rest of StoreService. This base holds the configuration and turns each
 * server request into one call().
 */
public abstract class AbstractIapService implements StoreService {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One OkHttpClient is shared by every instance, so all stores reuse its connection pool and
     * threads.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Context context;
    private final MobillConfig config;

    protected AbstractIapService(@NonNull Context context, @NonNull MobillConfig config) {
        // The application context is kept rather than the caller's context, so no activity is held
        // by the service.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @NonNull
    protected JSONObject getStoreInfo() {
        // The checked JSONException is rethrown as an IllegalStateException, so callers need no
        // catch for it.
        try {
            return new JSONObject()
                    .put("storeCode", config.getStoreCode())
                    .put("packageName", config.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    protected IapReceipt requestPurchase(@NonNull PurchaseRequest request) throws IapException {
        // A result without a "receipt" object passes null to IapReceipt.
        return new IapReceipt(call("payments/purchase", null, request.toJson()).optJSONObject("receipt"));
    }

    @NonNull
    protected IapReceipt requestAcknowledge(@NonNull AcknowledgeRequest request) throws IapException {
        return new IapReceipt(call("payments/acknowledge", null, request.toJson()).optJSONObject("receipt"));
    }

    @NonNull
    @Override
    public List<JSONObject> requestProducts() throws IapException {
        // A missing "products" array gives an empty list, not an error.
        return objects(call("products", null, null).optJSONArray("products"));
    }

    @NonNull
    @Override
    public JSONObject requestReservation(@NonNull String productId, @NonNull String userId,
                                         @Nullable String developerPayload, @NonNull Map<String, String> extras)
            throws IapException {
        try {
            // putOpt leaves developerPayload out when it is null, and extras is sent as a nested
            // object, for example {"productId":"p1","userId":"u1","extras":{}}.
            JSONObject body = new JSONObject()
                    .put("productId", productId)
                    .put("userId", userId)
                    .putOpt("developerPayload", developerPayload)
                    .put("extras", new JSONObject(extras));
            // A result without a "payment" object makes getJSONObject throw, which is reported as
            // a malformed reservation.
            return call("payments/reserve", null, body).getJSONObject("payment");
        } catch (JSONException e) {
            throw IapErrors.server("Malformed reservation: " + e.getMessage(), e);
        }
    }

    @NonNull
    @Override
    public List<IapReceipt> requestReceipts(@NonNull String kind, @NonNull String userId, boolean allStores)
            throws IapException {
        HttpUrl.Builder query = new HttpUrl.Builder().scheme("http").host("query")
                .addQueryParameter("userId", userId)
                .addQueryParameter("allStores", String.valueOf(allStores));
        List<IapReceipt> receipts = new ArrayList<>();
        for (JSONObject json : objects(call("receipts/" + kind, query.build(), null).optJSONArray("receipts"))) {
            receipts.add(new IapReceipt(json));
        }
        return receipts;
    }

    @NonNull
    @Override
    public List<IapSubscriptionStatus> requestSubscriptionsStatus(@NonNull String userId, boolean includeExpired)
            throws IapException {
        HttpUrl.Builder query = new HttpUrl.Builder().scheme("http").host("query")
                .addQueryParameter("userId", userId)
                .addQueryParameter("includeExpired", String.valueOf(includeExpired));
        List<IapSubscriptionStatus> statuses = new ArrayList<>();
        for (JSONObject json : objects(call("subscriptions", query.build(), null).optJSONArray("statuses"))) {
            statuses.add(new IapSubscriptionStatus(json));
        }
        return statuses;
    }

    @NonNull
    private static List<JSONObject> objects(@Nullable JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, so such entries are
            // added as null.
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    /**
     * Sends one request, a GET when body is null, and returns the "result" object of a successful
     * answer. query, when given, only lends its query parameters.
     */
    @NonNull
    private JSONObject call(@NonNull String path, @Nullable HttpUrl query, @Nullable JSONObject body)
            throws IapException {
        ThreadChecker.checkNotMainThread();
        String serverUrl = config.getServerUrl();
        // HttpUrl.parse gives null for text it cannot parse, so an unset server URL and an
        // unparsable one fail the same way.
        HttpUrl base = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        if (base == null) {
            throw IapErrors.server("The IAP server URL is not set.", null);
        }
        // For app key K, store S and path payments/purchase, the URL becomes
        // {server}/v1/apps/K/stores/S/payments/purchase. addPathSegment escapes K and S as single
        // segments, while addPathSegments splits path on its slashes.
        HttpUrl.Builder url = base.newBuilder()
                .addPathSegments("v1/apps").addPathSegment(config.getAppKey())
                .addPathSegment("stores").addPathSegment(config.getStoreCode())
                .addPathSegments(path);
        for (int i = 0; query != null && i < query.querySize(); i++) {
            url.addQueryParameter(query.queryParameterName(i), query.queryParameterValue(i));
        }
        Request.Builder request = new Request.Builder().url(url.build());
        // Without a body the request stays a GET.
        if (body != null) {
            request.post(RequestBody.create(body.toString(), JSON));
        }
        // try-with-resources closes the response whatever happens inside.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw IapErrors.server("IAP server answered HTTP " + response.code() + ".", null);
            }
            JSONObject answer = new JSONObject(text);
            JSONObject header = answer.optJSONObject("header");
            // With no header at all, the error is SERVER_ERROR with "No header.". With a header
            // whose isSuccessful is false or missing, the error carries its resultCode, or
            // SERVER_ERROR if there is none.
            if (header == null || !header.optBoolean("isSuccessful")) {
                int code = header == null ? IapErrors.SERVER_ERROR : header.optInt("resultCode", IapErrors.SERVER_ERROR);
                String message = header == null ? "No header." : header.optString("resultMessage");
                throw new IapException(new ApiError(code, message));
            }
            JSONObject result = answer.optJSONObject("result");
            // A successful answer with no result gives an empty object, so callers' opt lookups
            // return their defaults.
            return result == null ? new JSONObject() : result;
        } catch (IOException | JSONException e) {
            throw IapErrors.server("IAP server request failed: " + e.getMessage(), e);
        }
    }
}
