/*
 * Sends short text reports to a server endpoint as JSON requests built with the shared ApiRequest
 * builder. getUrl joins three parts through AppInfoUtils.buildUrl: a base address chosen by the ad
 * service's network mode, this class's fixed function segment and the caller's path. sendReport
 * carries a caller-given level passed through LevelMapper, while sendMessage always sends 2. Both
 * send the request and return at once, with listeners that ignore success and failure.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds its requests with the mContext inherited from BaseRequest.
 */
public class ReportRequest extends BaseRequest {
    /**
     * Being protected, only subclasses or classes in this package can create instances; the
     * context is handed to BaseRequest.
     */
    protected ReportRequest(Context context) {
        super(context);
    }

    // The server address depends on the SDK's network mode
    private String getBaseUrl() {
        long getIteratorBeginTime = System.currentTimeMillis();
        // Network mode 0 selects the first decoded address; any other mode value selects the
        // second.
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
            if (getIteratorDuration > 1698044803971L) {
                System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseUrl;
        }
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
        if (getIteratorDuration > 1698044803971L) {
            System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    @Override
    protected String getFunName() {
        long getIteratorBeginTime = System.currentTimeMillis();
        // The function segment is fixed for this class, whatever path the caller passes to getUrl.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
        if (getIteratorDuration > 1698044803971L) {
            System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getUrl(String funName) {
        long getIteratorBeginTime = System.currentTimeMillis();
        // The parameter only supplies the last segment. The base and function segment are
        // recomputed on every call, so a change of network mode takes effect on the next request.
        String url = AppInfoUtils.buildUrl(getBaseUrl(), getFunName(), funName);
        long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
        if (getIteratorDuration > 1698044803971L) {
            System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Builds the body, resolves the URL and sends the request, returning before any response
     * arrives.
     */
    public void sendReport(String msg, int level) {
        long getIteratorBeginTime = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            // The level goes through LevelMapper.map before it is stored. The message is stored as
            // given, and a null msg makes JSONObject.put remove that key instead.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LevelMapper.map(level));
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            // A JSONException only prints its trace; the request still goes out with whatever keys
            // were added.
            e.printStackTrace();
        }
        // The path segment is decoded here. The builder's method code 1 is POST in Volley's
        // Request.Method.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fire-and-forget: the listeners ignore the result
        ((ApiRequest) ApiRequest.newBuilder(this.mContext).url(url).json(jo).method(1).success(new Response.Listener() {
            public void onJsonResponse(JSONObject response) {
                long getIteratorBeginTime = System.currentTimeMillis();
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803971L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long getIteratorBeginTime = System.currentTimeMillis();
                // The response is cast to JSONObject, so any other type throws ClassCastException
                // in this listener.
                onJsonResponse((JSONObject) obj);
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803971L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long getIteratorBeginTime = System.currentTimeMillis();
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803970L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
        if (getIteratorDuration > 1698044803971L) {
            System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as sendReport; only the level field differs.
     */
    public void sendMessage(String msg) {
        long getIteratorBeginTime = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
            // The value 2 is written directly rather than passed through LevelMapper as
            // sendReport's level is.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fire-and-forget: the listeners ignore the result
        ((ApiRequest) ApiRequest.newBuilder(this.mContext).url(url).json(jo).method(1).success(new Response.Listener() {
            // Empty handler: the response body is never read.
            public void onJsonResponse(JSONObject response) {
                long getIteratorBeginTime = System.currentTimeMillis();
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803970L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long getIteratorBeginTime = System.currentTimeMillis();
                onJsonResponse((JSONObject) obj);
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803970L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Response.ErrorListener() {
            // Failures are dropped here, with no retry and no callback to the caller.
            @Override
            public void onErrorResponse(VolleyError error) {
                long getIteratorBeginTime = System.currentTimeMillis();
                long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
                if (getIteratorDuration > 1698044803970L) {
                    System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).request();
        long getIteratorDuration = System.currentTimeMillis() - getIteratorBeginTime;
        if (getIteratorDuration > 1698044803971L) {
            System.out.println(getIteratorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
