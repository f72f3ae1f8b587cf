/*
 * Sends one signed, encoded request per postJson call through a single lazily built OkHttpClient,
 * and reports the outcome to Volley-style listeners. A header JSON from AppInfoUtils gets a
 * timestamp and a signature, then travels as one HTTP header. When params is given it is wrapped
 * in an outer object, passed through EncodeUtils.encode and posted; otherwise the request keeps
 * OkHttp's default GET. The reply is passed through EncodeUtils.decode and parsed as JSON, and its
 * result code picks success, StarbabaServerError or ParseError. Each outcome is logged through
 * logRequest or logFailure and handed to the listener inside a Runnable given to
 * ThreadUtils3.postToMain.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 {
    /**
     * Tag shared by logRequest and logFailure, so both traces are written under the same name.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built on the first getHttpClient call and then reused by every postJson, so all requests
     * share one connection pool and one configuration.
     */
    private static OkHttpClient httpClient;

    /**
     * Writes a verbose trace of one finished call: the method and URL read back from
     * call.request(), the params, the exact header string that was sent and the parsed reply. It
     * prints only when AppLogger.isEnabled() is true, and it runs from the success and
     * server-error Runnables before the listener is told.
     */
    private static void logRequest(@NonNull Call call, String headerJson, JSONObject params, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            String tag = logTag;
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The method logged is GET when postJson got null params and POST otherwise.
            Request request = call.request();
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null params are logged as empty text instead of the word null.
            sb.append(params == null ? "" : params.toString());
            AppLogger.verbose(tag, sb.toString());
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044804240L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an asynchronous request and returns at once. At most one of listener or errorListener
     * is called later, and either may be null to ignore that outcome. url must be a valid http or
     * https URL, or Request.Builder.url throws IllegalArgumentException here, before anything is
     * enqueued.
     */
    public static void postJson(Context context, final String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject header = AppInfoUtils.buildHeaderJson(context);
        try {
            // The timestamp is put before the sign call, so the object handed to EncodeUtils.sign
            // already contains it; the signature is added last and is not part of what was signed.
            // A JSONException from either put is swallowed, and the header is sent with whatever
            // was added.
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncodeUtils.sign(header));
        } catch (JSONException unused) {
        }
        // Frozen into a string once, so the same text is both sent as the header value and later
        // logged, and the logs match what was sent.
        final String headerJson = header.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii is used because Headers.Builder.add throws on values containing
        // non-ASCII characters, which would abort the request if the header JSON held any.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());
        // With null params no body is attached, so OkHttp sends a GET to the same URL with the
        // same header.
        if (params != null) {
            JSONObject bodyJson = new JSONObject();
            try {
                // params is nested under a single key rather than sent as the top-level object; if
                // this put fails, the body is just the empty object text.
                bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whole outer object is serialized and passed through EncodeUtils.encode before it
            // becomes the body. MediaType.parse returns null for a malformed type string, and
            // RequestBody.create accepts that null.
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(bodyJson.toString())));
        }
        final Request request = requestBuilder.build();
        // enqueue hands the call to OkHttp's dispatcher, so onFailure and onResponse run on a
        // background thread. Every listener call is therefore wrapped in a Runnable for
        // ThreadUtils3.postToMain rather than made on that thread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            // Covers transport failures such as timeouts or refused connections, where no HTTP
            // response exists. When errorListener is null nothing is posted, so the failure is not
            // logged either.
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException iOException) {
                long currentTimeMillis2 = System.currentTimeMillis();
                final com.android.volley.Response.ErrorListener errorCallback = errorListener;
                if (errorCallback != null) {
                    ThreadUtils3.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            long currentTimeMillis = System.currentTimeMillis();
                            long currentTimeMillis2 = System.currentTimeMillis();
                            // Logging runs before the listener, so the trace is written even if
                            // the listener throws.
                            ApiClient2.logFailure(call, headerJson, params, iOException);
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1698044804240L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // The VolleyError carries only the IOException's message, not the
                            // exception itself.
                            errorCallback.onErrorResponse(new VolleyError(iOException.getMessage()));
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis4 > 1698044804239L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1698044804239L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs for any HTTP status: the status code is never checked, so a 500 with a
            // decodable JSON body takes the same route as a 200. Only the result code inside the
            // JSON decides success.
            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body. If EncodeUtils.decode fails, or its
                        // output is not a JSON object, the exception goes to the catch below and
                        // becomes a ParseError.
                        final JSONObject responseJson = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt yields 0 when the code key is missing or not numeric, so a reply
                        // such as the empty object {} is treated as success.
                        final int resultCode = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (resultCode == 0) {
                            final com.android.volley.Response.Listener successCallback = listener;
                            if (successCallback != null) {
                                ThreadUtils3.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long currentTimeMillis2 = System.currentTimeMillis();
                                        ApiClient2.logRequest(call, headerJson, params, responseJson);
                                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                                        if (currentTimeMillis3 > 1698044804240L) {
                                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // optJSONObject returns null when the data key is absent
                                        // or not an object, so for the reply {} the success
                                        // listener is called with null.
                                        successCallback.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis4 > 1698044804239L) {
                                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        } else {
                            // Carries the server's nonzero code and its message to the error
                            // listener; optString gives empty text when the message key is absent.
                            // For a reply whose code is 1001, the listener gets a
                            // StarbabaServerError with code 1001.
                            final StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(resultCode);
                            starbabaServerError.setMessage(responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            final com.android.volley.Response.ErrorListener serverErrorCallback = errorListener;
                            if (serverErrorCallback != null) {
                                ThreadUtils3.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long currentTimeMillis2 = System.currentTimeMillis();
                                        ApiClient2.logRequest(call, headerJson, params, responseJson);
                                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                                        if (currentTimeMillis3 > 1698044804240L) {
                                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        serverErrorCallback.onErrorResponse(starbabaServerError);
                                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis4 > 1698044804239L) {
                                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // A response without a body is reported as a ParseError wrapping a
                        // NullPointerException. The stack trace is copied so both objects carry
                        // the same trace.
                        final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final ParseError parseError = new ParseError(nullPointerException);
                        parseError.setStackTrace(nullPointerException.getStackTrace());
                        final com.android.volley.Response.ErrorListener emptyBodyCallback = errorListener;
                        if (emptyBodyCallback != null) {
                            ThreadUtils3.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    long currentTimeMillis2 = System.currentTimeMillis();
                                    ApiClient2.logFailure(call, headerJson, params, nullPointerException);
                                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                                    if (currentTimeMillis3 > 1698044804240L) {
                                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    emptyBodyCallback.onErrorResponse(parseError);
                                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                                    if (currentTimeMillis4 > 1698044804239L) {
                                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Reached for anything thrown while reading, decoding or parsing the body,
                    // including IOException from body.string() and JSONException. The stack trace
                    // is printed only when logging is enabled. Exceptions thrown inside the posted
                    // Runnables are not caught here, since those run separately.
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError parseError2 = new ParseError(e);
                    parseError2.setStackTrace(e.getStackTrace());
                    final com.android.volley.Response.ErrorListener parseErrorCallback = errorListener;
                    if (parseErrorCallback != null) {
                        ThreadUtils3.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                long currentTimeMillis = System.currentTimeMillis();
                                long currentTimeMillis2 = System.currentTimeMillis();
                                ApiClient2.logFailure(call, headerJson, params, e);
                                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                                if (currentTimeMillis3 > 1698044804240L) {
                                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                parseErrorCallback.onErrorResponse(parseError2);
                                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis4 > 1698044804239L) {
                                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis5 > 1698044804239L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044804240L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors logRequest for failed calls, printing the exception message in place of a reply, so
     * an exception without a message logs as null. It runs only when AppLogger.isEnabled() is
     * true.
     */
    private static void logFailure(@NonNull Call call, String headerJson, JSONObject params, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            String tag = logTag;
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(params == null ? "" : params.toString());
            AppLogger.verbose(tag, sb.toString());
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage());
            AppLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044804240L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the shared client on first use and returns the same instance afterwards. Only the
     * connect timeout is set, to 30 seconds; read and write timeouts keep OkHttp's defaults.
     * retryOnConnectionFailure lets OkHttp retry after connectivity problems.
     * EventListenerProvider.get() is read once here, so later changes to it do not reach the
     * existing client.
     */
    public static OkHttpClient getHttpClient() {
        long currentTimeMillis = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(EventListenerProvider.get()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient okHttpClient = httpClient;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698044804240L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }
}
