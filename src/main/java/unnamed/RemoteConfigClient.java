/*
 * Issues network requests through the base request class. postJson builds a URL with getUrl and
 * sends a Volley POST whose JSON body is params, handing the outcome to the given success and
 * error listeners. getFunName returns a decoded string. Each method reads the clock before and
 * after its work and prints the elapsed milliseconds with a decoded suffix when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

public class RemoteConfigClient extends BaseRequest {
    private final String k2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected RemoteConfigClient(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        String decodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804187L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodedValue;
    }


    protected void postJson(@NonNull JSONObject params, Response.Listener<JSONObject> responseListener,
                            Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Two decoded parts are joined and then passed to getUrl to form the full address.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is sent only when request() is called on the built object.
        requestBuilder().url(url)
                .json(params).success(responseListener)
                .fail(errorListener).method(Request.Method.POST)
                .build().request();
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804187L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected void requestWithParams(int method, String country, String countryCode,
                                     String cid, String version, Response.Listener<JSONObject> responseListener,
                                     Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1698044804187L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
