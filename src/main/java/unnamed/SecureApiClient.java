/*
 * Sends POST requests whose bodies are JSON objects built from caller values, with Volley
 * listeners receiving the result. The plain methods put their arguments directly into the body.
 * The three encrypted senders first gather fields into an inner JSON object, rounding prices to
 * three decimals and adding a value from nextSeed. They then encrypt the inner text with
 * AESUtils.encrypt and send only that ciphertext as one field. Some methods build through the
 * inherited requestBuilder(), others through ApiRequest.newBuilder(mContext).
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.BaseRequest;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 网络请求类
 */
public class SecureApiClient extends BaseRequest {

    /**
     * Per-instance state that nextSeed changes on every call. It starts from wall-clock time plus
     * a random UUID hash, so instances created in the same millisecond still start from different
     * values.
     */
    private long slowSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected SecureApiClient(Context context) {
        super(context);
    }

    /**
     * Adds the current System.nanoTime() to slowSeed, stores the sum and returns it. For example,
     * slowSeed 1000 and nanoTime 50 return 1050, and the next call starts from 1050.
     */
    private long nextSeed() {
        long startTime = System.currentTimeMillis();

        slowSeed += System.nanoTime();
        long seed = slowSeed;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seed;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 保留3位小数
     */
    public BigDecimal roundToThreeDecimals(double amouont) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value of the double, so HALF_UP rounds
        // that value rather than its decimal text. For example, 12.34567 becomes 12.346. NaN or an
        // infinity makes the constructor throw NumberFormatException.
        BigDecimal rounded = new BigDecimal(amouont).setScale(3, BigDecimal.ROUND_HALF_UP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }


    public void postCodedRequest(String data,
                                 int event,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL comes from getUrl, called once before the try block, so an exception from it is
        // not caught here.
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // Sends the two-field body (the event number and data) by POST, passing listener and
            // errorListener to the builder.
            requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postStringParam(String param,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // Same send path as postCodedRequest, but the body holds just one field.
            requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void sendEncryptedReport(
            String pageId,
            int eventId,
            Double price,
            String entryId,
            Double priceIosReal,
            String eventSource,
            String channelName,
            String reserved5,
            String reserved6,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // params is the outer body and holds only the encrypted text. Every report field goes
            // into inner.
            JSONObject params = new JSONObject();
            JSONObject inner = new JSONObject();

            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);

            // A null price leaves the key out. Otherwise the price is sent as a rounded string, so
            // 9.99 becomes "9.990".
            if (price != null) {
                BigDecimal amount = roundToThreeDecimals(price);
                inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount.toString());
            }

            // With org.json, putting a null value removes the key, so null String arguments such
            // as entryId are left out of inner rather than sent as null.
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);

            if (priceIosReal != null) {
                // Unlike price, this value is sent as a raw double with no rounding.
                inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), priceIosReal.doubleValue());
            }

            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), reserved5);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), eventSource);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), reserved6);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), channelName);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
            // The nextSeed value makes the plaintext of two otherwise identical reports differ.
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextSeed());

            // The whole unencrypted inner object is logged before encryption.
            AppLogger.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + inner.toString());

            // inner must be complete before this call. A field added after toString() is not part
            // of the ciphertext.
            String encryptedPayload = AESUtils.encrypt(inner.toString());
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedPayload);

            // Builds through ApiRequest.newBuilder with mContext rather than requestBuilder(). The
            // body is a POST of params.
            ApiRequest.newBuilder(mContext).url(url).json(params).success(listener).fail(errorListener)
                    .method(Request.Method.POST).build().request();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Shorter encrypted sender: event, optional rounded price, pageId and a seed, with no logging
     * step.
     */
    public void sendEncryptedPayload(String pageId,
                                     int eventId,
                                     Double price,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            // As in sendEncryptedReport, a null price omits the key and a present one becomes a
            // three-decimal string.
            if (price != null) {
                BigDecimal amount = roundToThreeDecimals(price);
                inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount.toString());
            }

            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextSeed());
            // The ciphertext of inner is the only value put into the outer body.
            String encryptPayload = AESUtils.encrypt(inner.toString());
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptPayload);
            ApiRequest.newBuilder(mContext).url(url).json(params).success(listener).fail(errorListener)
                    .method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postJsonData(String dataStr,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // dataStr is stored as a JSON string value, not parsed. If it holds JSON text, that
            // text is sent escaped inside a string.
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dataStr);
            ApiRequest.newBuilder(mContext).url(url).json(params).success(listener).fail(errorListener)
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields and encryption as sendEncryptedPayload, except that the plaintext inner object
     * is logged first, as in sendEncryptedReport.
     */
    public void sendEncryptedLogged(String param,
                                    int event,
                                    Double num,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // num goes through the same three-decimal rounding as price; null omits its key.
            if (num != null) {
                BigDecimal amount = roundToThreeDecimals(num);
                inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount.toString());
            }

            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            inner.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextSeed());
            AppLogger.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + inner.toString());
            String encPayload = AESUtils.encrypt(inner.toString());
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encPayload);
            ApiRequest.newBuilder(mContext).url(url).json(params).success(listener).fail(errorListener)
                    .method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postStringRaw(String dataStr,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), dataStr);
            // One string field sent through the inherited requestBuilder(), unlike postJsonData,
            // which uses ApiRequest.newBuilder.
            requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postEmpty(Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            // The body is an empty JSON object, so the request carries no fields.
            requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803582L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
