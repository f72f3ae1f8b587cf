/*
 * Sends several kinds of POST requests to one backend through a single shared client built on the
 * application context. Each public method builds a URL from a decoded path, the base URL and the
 * test-environment flag, and fills a JSON body that NetUtils wraps for the same environment. It
 * then enables the URL prefix, adds the request to the inherited Volley queue and returns a handle
 * to it. Responses and failures go only to the caller's listeners, and the client keeps no
 * per-request state.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.BaseNetModel;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContextUtils;
import com.syvetor.basis.utils.DeviceInfoManager;
import com.syvetor.basis.utils.EncryptUtils;
import com.syvetor.basis.utils.EnvUtils;
import com.syvetor.basis.utils.ExtInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient extends BaseNetModel {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private volatile static ApiClient instance;

    private ApiClient() {
        super(AppContextUtils.getApplication());
    }

    /**
     * The first null check skips the lock once the client exists; the second, inside the lock,
     * keeps two threads that both saw null from creating two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the caller's string under one decoded key on top of the common parameters; a JSON
     * failure while adding it is thrown to the caller before anything is queued.
     */
    public RequestHandle postData(String data, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), EnvUtils.isTestEnv());
        JSONObject requestBody = NetUtils.getCommonParams(context);
        requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data);

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(requestBody, EnvUtils.isTestEnv()), successListener, errorListener);
        request.setUrlPrefixEnabled(true);
        requestQueue.add(request);

        return RequestHandle.wrap(request);
    }

    /**
     * Starts from the request parameters with the false option rather than the common parameters,
     * then adds the app channel and the given version number under two decoded keys.
     */
    public RequestHandle postWithVersion(int version, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String tt = AppContextUtils.getChannel();
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), EnvUtils.isTestEnv());
        JSONObject requestBody = NetUtils.getRequestParams(context, false);
        requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), tt);
        requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), version);

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(requestBody, EnvUtils.isTestEnv()), successListener, errorListener);
        request.setUrlPrefixEnabled(true);
        requestQueue.add(request);

        return RequestHandle.wrap(request);
    }

    /**
     * Adds extended info and device identifiers to the common parameters. All these steps sit in
     * one try block, so the first failure skips every field after it, but the request is still
     * sent with whatever was already added.
     */
    public RequestHandle postWithDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), EnvUtils.isTestEnv());
        JSONObject requestBody = NetUtils.getCommonParams(context);

        try {
            String ext = ExtInfoUtils.getExtInfo(context);
            if (!TextUtils.isEmpty(ext)){
                // The extended info is encrypted with mode 3, Base64-encoded without line breaks
                // and turned back into a string using a decoded charset name; empty or null info
                // adds nothing.
                byte[] b = EncryptUtils.encrypt(ext.getBytes(), 3);
                requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new String(Base64.encode(b, Base64.NO_WRAP), StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            String aui = companion.getInstance().getUserComponent().getUserId();
            requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), aui);

            requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoManager.getInstance().getDeviceId());

            // Runs after the user and device ids are in the body and before the Android id, OAID
            // and model; if it throws, those three fields are left out.
            companion.getInstance().getAppComponent().refresh();

            requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoManager.getInstance().getAndroidId());
            requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoManager.getInstance().getOaid());
            requestBody.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfoManager.getInstance().getModel());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(requestBody, EnvUtils.isTestEnv()), successListener, errorListener);
        request.setUrlPrefixEnabled(true);
        requestQueue.add(request);

        return RequestHandle.wrap(request);
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Sends only the request parameters, with nothing added.
     */
    public RequestHandle postPlain(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), EnvUtils.isTestEnv());
        JSONObject requestBody = NetUtils.getRequestParams(context, false);

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(requestBody, EnvUtils.isTestEnv()), successListener, errorListener);
        request.setUrlPrefixEnabled(true);
        requestQueue.add(request);

        return RequestHandle.wrap(request);
    }

    public RequestHandle postSigned(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        // The path joins a decoded prefix, an app-specific segment from NetUtils and a decoded
        // suffix; this request carries a null body.
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[] {}, new byte[] {}) + NetUtils.getPathSegment(AppContextUtils.getApplication()) + StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), EnvUtils.isTestEnv());
        NetRequest request = new NetRequest(url, null, successListener, errorListener);
        request.setUrlPrefixEnabled(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }
}
