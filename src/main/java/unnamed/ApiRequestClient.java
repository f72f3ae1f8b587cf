/*
 * Sends report and fetch requests to the SDK backend through one shared client. getUrl joins the
 * host from NetUrlHelper, the name from getFunName and a sub name passed in for each call.
 * postJson posts a small JSON body built from its arguments. fetchJson builds a path that carries
 * the app id and a device identifier, then hands the caller the nested data object from the reply.
 * Each method times itself and prints the elapsed milliseconds only beyond a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestClient extends BaseRequest {

    /**
     * Protected, so instances come only from the holder or from subclasses; the application passed
     * to the base class is read from SdkCore when the holder first creates the instance.
     */
    protected ApiRequestClient() {
        super(SdkCore.getApplication());
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates INSTANCE, only when getInstance
     * first touches it, once per class loader.
     */
    private static class SingletonHolder {
        private static final ApiRequestClient INSTANCE = new ApiRequestClient();
    }

    public static ApiRequestClient getInstance() {
        long startTime = System.currentTimeMillis();
        ApiRequestClient apiRequestClient = SingletonHolder.INSTANCE;
        long cost = System.currentTimeMillis() - startTime;
        // prints the elapsed time only above the threshold
        if (cost > 1698044803969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiRequestClient;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return api;
    }

    @Override
    protected String getUrl(String subFunName) {
        long startTime = System.currentTimeMillis();
        // getFunName is a virtual call, so a subclass that overrides it changes every URL this
        // client builds, including the ones used by postJson and fetchJson.
        String url = NetUrlHelper.buildUrl(NetUrlHelper.getHost(), getFunName(), subFunName);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void postJson(String triggerPage, String errorData, String errorDesc) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), triggerPage);
            // errorData is left out of the body when it is null or empty; triggerPage and
            // errorDesc are put in every case, though org.json drops a key whose value is null.
            if (!TextUtils.isEmpty(errorData)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorData);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorDesc);
            // Both callbacks only log, so the caller of postJson learns nothing of whether the
            // post succeeded.
            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(response -> {
                        long startTime1 = System.currentTimeMillis();
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost1 = System.currentTimeMillis() - startTime1;
                        if (cost1 > 1698044803969L) {
                            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .fail(error -> {
                        long startTime1 = System.currentTimeMillis();
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long cost1 = System.currentTimeMillis() - startTime1;
                        if (cost1 > 1698044803969L) {
                            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Failures while building the body or sending the request are printed here and not
            // rethrown, so they never reach the caller.
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchJson(String subName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Falls back to the secondary id when the primary one is null or empty; for example, an
        // empty primary id makes oaid the fallback value.
        String oaid = TextUtils.isEmpty(SdkCore.getPrimaryId()) ? SdkCore.getFallbackId() : SdkCore.getPrimaryId();

        String functionName = StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkCore.getParams().getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid;
        // subName and its separator are added only when subName is non-empty, so a null subName
        // never becomes text in the path.
        if (!TextUtils.isEmpty(subName)) {
            functionName = functionName + StringDecoder.decode(new byte[]{}, new byte[]{}) + subName;
        }
        // Built with SdkCore's application through NetRequest.builder, rather than through this
        // client's requestBuilder as in postJson.
        NetRequest jsonRequest = NetRequest.builder(SdkCore.getApplication())
                .url(getUrl(functionName))
                .success(response -> {
                    long startTime1 = System.currentTimeMillis();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only the nested object under a decoded key reaches listener; a body that
                        // parses but lacks that object, or one that is not JSON at all, goes to
                        // errorListener as a new VolleyError.
                        JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (dataObject != null) {
                            // listener and errorListener are called without null checks, so a
                            // caller must pass both.
                            listener.onResponse(dataObject);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long cost1 = System.currentTimeMillis() - startTime1;
                    if (cost1 > 1698044803969L) {
                        System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(error -> {
                    long startTime1 = System.currentTimeMillis();
                    // Network errors are passed on unchanged, so errorListener receives the
                    // library's own errors as well as the ones created above.
                    errorListener.onErrorResponse(error);
                    long cost1 = System.currentTimeMillis() - startTime1;
                    if (cost1 > 1698044803969L) {
                        System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .buildRequest();
        jsonRequest.send();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803969L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
