/*
 * OkHttp interceptor that may rewrite one JSON-valued request header, sends the call, and logs the
 * request and the response when ContentLog is in debug mode. intercept builds realRequest for the
 * network, but passes the untouched request to logRequest and logResponse. Both logging methods
 * turn bodies into text through readRequestBody and readResponseBody, which decode with the body's
 * declared charset or UTF-8. Every method times itself with the wall clock and prints the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package com.telmeno.core.contentsdk.base.network;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve concurrent calls without shared state.
 */
final class LoggingInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        long startTimeMillis = System.currentTimeMillis();
        Request request = chain.request();
        Headers headers = request.headers();
        // Null when the header is absent; that case and the empty value both switch to a fallback
        // string before parsing.
        String realHeadersStr = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request realRequest = null;
        // Drops one entry from the JSON carried in a header before sending; the logs still show the original request.
        try {
            // A header value that is not a JSON object throws JSONException here, which is logged
            // below, and the request then goes out unchanged.
            JSONObject realHeaderJson = new JSONObject(realHeadersStr == null || realHeadersStr.isEmpty()? StringDecoder.decode(new byte[]{}, new byte[]{}) : realHeadersStr);
            if(realHeaderJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                realHeaderJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // set replaces every existing value under that name with the one rewritten JSON
                // string rather than adding a second value.
                Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), realHeaderJson.toString()).build();
                realRequest = request.newBuilder().headers(newHeaders).build();
            }
        }catch (JSONException e) {
            ContentLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // realRequest is still null when the key was missing or parsing failed, so the original
        // request is sent as is.
        realRequest = realRequest==null? request: realRequest;
        // Logged before proceed, so the request still appears in the log when the network call
        // throws.
        logRequest(request);
        // An IOException from the rest of the chain propagates to the caller, and the response
        // logging and timing below are skipped.
        Response response = chain.proceed(realRequest);
        logResponse(request, response);

        long endTimeMillis = System.currentTimeMillis();
        // The elapsed time covers the whole downstream chain, network time included, not just this
        // interceptor's own work.
        if (endTimeMillis - startTimeMillis > 1698044810017L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    private void logResponse(Request request, Response response)
    {
        long startTimeMillis = System.currentTimeMillis();
        // The debug check comes first, so outside debug mode no body is read or buffered for
        // logging.
        if (!ContentLog.isDebug()) {
            long endTimeMillis1 = System.currentTimeMillis();
            if (endTimeMillis1 - startTimeMillis > 1698044810017L) {
                System.out.println((endTimeMillis1 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl httpUrl = request.url();
        // request.header returns the last value for the name or null, and a null concatenates into
        // the log as the text null.
        String headers = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String requestBody = readRequestBody(request.body());
        // The response body is only peeked: readResponseBody reads a copy of its buffered bytes,
        // so the Response returned from intercept can still be consumed by the caller.
        String responseBody = readResponseBody(response.body());


        ContentLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + httpUrl + StringDecoder.decode(new byte[]{}, new byte[]{})
                + headers + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{})
                + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810017L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequest(Request request)
    {
        long startTimeMillis = System.currentTimeMillis();
        if (!ContentLog.isDebug()) {
            long endTimeMillis1 = System.currentTimeMillis();
            if (endTimeMillis1 - startTimeMillis > 1698044810017L) {
                System.out.println((endTimeMillis1 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl httpUrl = request.url();
        String headers = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String requestBody = readRequestBody(request.body());

        ContentLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + httpUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810017L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String readRequestBody(@Nullable RequestBody requestBody)
    {
        long startTimeMillis = System.currentTimeMillis();
        // A request without a body, such as a typical GET, logs as an empty string.
        if (requestBody == null) {
            long endTimeMillis1 = System.currentTimeMillis();
            if (endTimeMillis1 - startTimeMillis > 1698044810017L) {
                System.out.println((endTimeMillis1 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Buffer buffer = new Buffer();
        try {
            // If writing fails partway, the failure is logged and decoding continues with whatever
            // bytes reached the buffer.
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            ContentLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType mediaType = requestBody.contentType();
        // charset(UTF_8) falls back to UTF-8 when the content type has no charset parameter, so
        // null only arises when there is no content type at all.
        Charset charset = mediaType == null ? null : mediaType.charset(StandardCharsets.UTF_8);
        // readString drains only this local buffer; the RequestBody itself is left as it was.
        String result = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);

        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810017L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String readResponseBody(@Nullable ResponseBody responseBody)
    {
        long startTimeMillis = System.currentTimeMillis();
        if (responseBody == null) {
            long endTimeMillis1 = System.currentTimeMillis();
            if (endTimeMillis1 - startTimeMillis > 1698044810017L) {
                System.out.println((endTimeMillis1 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        BufferedSource source = responseBody.source();
        // contentLength is -1 when the length is unknown, so only an explicit zero takes the early
        // return below, and unknown-length bodies are still read.
        long contentLength = responseBody.contentLength();
        try {
            // Asking for Long.MAX_VALUE bytes makes the source buffer the entire body until end of
            // stream, holding it all in memory; an IOException is swallowed so the log shows
            // whatever arrived.
            source.request(Long.MAX_VALUE);
        } catch (IOException ignore) {
        }
        // getBuffer returns the source's own internal buffer, the same bytes the caller will later
        // read.
        Buffer buffer = source.getBuffer();
        MediaType mediaType = responseBody.contentType();
        Charset charset = mediaType == null ? null : mediaType.charset(StandardCharsets.UTF_8);
        if (contentLength == 0) {
            long endTimeMillis2 = System.currentTimeMillis();
            if (endTimeMillis2 - startTimeMillis > 1698044810017L) {
                System.out.println((endTimeMillis2 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Reading from a clone leaves the source buffer intact; for example, a 200-byte body is
        // copied and decoded while all 200 bytes stay available to the caller.
        String result = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long endTimeMillis3 = System.currentTimeMillis();
        if (endTimeMillis3 - startTimeMillis > 1698044810017L) {
            System.out.println((endTimeMillis3 - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
