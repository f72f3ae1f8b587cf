/*
 * Sends POST requests with JSON bodies through the builder inherited from BaseRequest. Each send
 * method gets a URL from getUrl, fills a new JSONObject, hands both callbacks to the builder and
 * starts the request. Any exception thrown while doing this is caught and logged under logTag
 * instead of being rethrown to the caller. Each method also measures its own run time and prints
 * the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

public class JsonPostRequest extends BaseRequest {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String endpointUrl = StringDecoder.decode(new byte[]{}, new byte[]{});



    @Override
    protected String getFunName() {
        // Start time for the elapsed-time check that follows; the send methods below use the same
        // timing pattern.
        long l = System.currentTimeMillis();
        {
            String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
            long costMills = System.currentTimeMillis() - l;
            if (costMills > 1698044803581L) {
                System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return funName;
        }
    }

    protected JsonPostRequest(Context context) {
        super(context);
    }

    /**
     * Sends param under a single key; because JSONObject.put with a null value removes the key, a
     * null param produces an empty body.
     */
    void postStringParam(String param, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // Failures while building or starting the request go to the catch below and are only
            // logged, so the caller is not told of them through a return value or a throw.
            requestBuilder().url(url).json(jsonObject).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            AppLogger.logThrowable(logTag, e);
        }
        long costMills = System.currentTimeMillis() - l;
        if (costMills > 1698044803581L) {
            System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Differs from postStringParam in two ways: it uses the precomputed endpointUrl, and on
     * failure it also prints the stack trace.
     */
    void postLongIntParams(long param1, int param2, int param3, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(endpointUrl);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param3);
            requestBuilder().url(url).json(jsonObject).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            AppLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
        // Elapsed time is the current time minus the start time l; a value above the threshold is
        // printed together with a decoded suffix.
        long costMills = System.currentTimeMillis() - l;
        if (costMills > 1698044803581L) {
            System.out.println(costMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
