/*
 * Sends protobuf-bodied HTTP requests through Volley and turns the response bytes back into a
 * message of a type the caller chooses. A caller gets a ProtoRequestBuilder from newBuilder, which
 * already carries the response prototype, optionally adds a body and binary mode, and builds a
 * ProtoRequest. Its createRequest wraps that state in a ProtoBodyRequest, which serializes the
 * body, keeps the raw response bytes, and at delivery either parses them directly into the
 * prototype's type or first unwraps a NetProtobuf.Response envelope whose nonzero code becomes a
 * StarbabaServerError. Results and failures come back through the outer request's deliverResponse
 * and deliverError, which log when AppLogger is enabled and then forward to the listeners
 * inherited from BaseRequest2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.basis.net.RequestQueueHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest2;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the response message type; method, url, params, retryPolicy and both listeners are
 * inherited BaseRequest2 state, while this class adds only the protobuf body, the response
 * prototype and the binary-mode switch.
 */
public class ProtoRequest<T extends Message> extends BaseRequest2<ProtoRequest<T>, T> {

    /**
     * Hands the builder to BaseRequest2 first, then copies only the three protobuf-specific
     * settings that the base builder does not know about.
     */
    protected ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        body = builder.body;
        prototype = builder.prototype;
        binaryMode = builder.binaryMode;
    }

    /**
     * Request payload, serialized with toByteArray in ProtoBodyRequest.getBody; when null no body
     * is sent and the log lines print an empty string in its place.
     */
    private final Message body;
    /**
     * Only newBuilderForType is ever called on this instance, so its field values never reach the
     * parsed result; it just fixes which message class the response bytes become.
     */
    private final T       prototype;
    /**
     * Stays false unless the builder's useBinary was called, and decides in
     * ProtoBodyRequest.parseResponse whether the response bytes are parsed directly or unwrapped
     * from an envelope first.
     */
    private boolean binaryMode;

    /**
     * The builder constructor and setPrototype are private, so from outside this class this is the
     * only way to get a builder; it always uses the shared queue from RequestQueueHolder and
     * stores messageLite as the response prototype.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newBuilder(Context context, T messageLite) {
        long j = System.currentTimeMillis();
        ProtoRequestBuilder<T> builder = new ProtoRequestBuilder<T>(context, RequestQueueHolder.get())
                .setPrototype(messageLite);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1698044804241L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }


    @Override
    protected Request<?> createRequest(String accessToken, JSONObject jsonObject) {
        long j = System.currentTimeMillis();
        Response.Listener<T> requestListener = response -> deliverResponse(accessToken, response);

        Response.ErrorListener errorListener = error -> deliverError(accessToken, error);

        // The inner request is built fresh on each call from the current method, url, body,
        // prototype and binaryMode, so it reflects whatever the builder set.
        Request<?> request = new ProtoBodyRequest<>(method, url, accessToken, body, prototype, binaryMode, requestListener, errorListener);
        // A caller-supplied retry policy wins; otherwise Volley's DefaultRetryPolicy starts at
        // 30000 ms with one retry and multiplier 1.0, and since Volley adds timeout × multiplier
        // per retry, the single retry waits 60000 ms.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        if (AppLogger.isEnabled()) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Logs params when present; otherwise the protobuf body is printed as JSON through
            // JsonFormat so it is readable in the log.
            if (params != null) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            } else {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (this.body != null ? JsonFormat.printToString(this.body) : ""));
            }
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + accessToken);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1698044804241L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * The message arrives typed as Message rather than T, so the forward to successListener goes
     * through a raw Response.Listener cast; the parsing in parseAndDeliver already produced a T.
     */
    private void deliverResponse(String accessToken, Message message) {
        long j = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (this.body != null ? JsonFormat.printToString(this.body) : ""));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + accessToken);
            // A null message is never printed, and a message whose simple class name equals the
            // decoded name is skipped in the JSON dump while still being delivered below.
            if (message != null && !message.getClass().getSimpleName().equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(message));
            }
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no success listener set, the parsed result is dropped silently after logging.
        Response.Listener<T> listener = this.successListener;
        if (listener != null) {
            ((Response.Listener) listener).onResponse(message);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1698044804241L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives both Volley network failures and the StarbabaServerError or ParseError produced
     * during parsing, since all of them reach the error listener given to ProtoBodyRequest.
     */
    private void deliverError(String accessToken, VolleyError error) {
        long j = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (this.body != null ? JsonFormat.printToString(this.body) : ""));
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + accessToken);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Guards a null error so the log line falls back to an empty message instead of
            // throwing.
            sb.append(null != error ? error.getMessage() : "");
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no error listener set, the failure ends here after logging.
        Response.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1698044804241L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parsing is split in two: parseNetworkResponse keeps the response as raw bytes, and the
     * protobuf decoding happens later in deliverResponse, so a malformed payload shows up as a
     * ParseError on the delivery side rather than as a failed network response.
     */
    public static class ProtoBodyRequest<T extends Message> extends Request<byte[]> {

        /**
         * A non-empty token yields a new map holding only that one header; a null or empty token
         * falls back to Volley's default headers, and the two are never merged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long j = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1698044804241L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1698044804241L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * A null body makes Volley send the request without a payload.
         */
        @Override public byte[] getBody() {
            long j = System.currentTimeMillis();
            if (this.requestBody != null) {
                byte[] bytes = this.requestBody.toByteArray();
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1698044804241L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            }
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1698044804241L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Every request reports the same content type, decoded on each call, whether or not a body
         * is present.
         */
        @Override public String getBodyContentType() {
            long j = System.currentTimeMillis();
            String st = StringDecoder.decode(new byte[]{}, new byte[]{});
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804241L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return st;
        }

        public static final int DEFAULT_FLAG = 0;

        private final Response.Listener<T> listener;
        private final MessageLite requestBody;
        private final T   prototype;
        private final String authToken;
        private final boolean binaryMode;
        /**
         * Monitor taken by parseAndDeliver while it reads listener.
         */
        private final Object  lock = new Object();

        /**
         * Creates a request whose body is a protobuf message.
         *
         * @param method        the HTTP method to use
         * @param url           URL to fetch
         * @param authToken     value sent as a request header, if not empty
         * @param requestBody   A body of request
         * @param prototype     message type used to parse the response
         * @param binaryMode    whether the response body is the message itself rather than a wrapped response
         * @param listener      Listener to receive the parsed response
         * @param errorListener Error listener, or null to ignore errors
         */
        public ProtoBodyRequest(int method, String url, String authToken, MessageLite requestBody, T prototype,
                                boolean binaryMode,
                                Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener
        ) {
            // errorListener goes to Volley's base Request, which calls it for network failures and
            // for every deliverError call made during parsing below.
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestBody = requestBody;
            this.listener = listener;
            this.prototype = prototype;
            this.binaryMode = binaryMode;
        }

        /**
         * For example, an envelope with code 0 has its data bytes parsed into the prototype's type
         * and passed to the listener; an envelope with code 401 becomes a StarbabaServerError
         * carrying 401 and the envelope's msg, and the success listener is not called.
         */
        protected void parseResponse(byte[] response) {
            long j = System.currentTimeMillis();
            try {
                // In binary mode the payload is the message itself; otherwise it is wrapped in a NetProtobuf.Response
                if (binaryMode) {
                    // ByteString.copyFrom copies the array, so the parsed message does not share
                    // the Volley buffer.
                    parseAndDeliver(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response objectResponse = NetProtobuf.Response.parseFrom(response);
                    if (AppLogger.isEnabled()) {
                        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + JsonFormat.printToString(objectResponse));
                    }
                    // Code 0 is treated as success; any other value, negative ones included, is
                    // reported as a server error.
                    if (objectResponse.getCode() == 0) {
                        parseAndDeliver(objectResponse.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(objectResponse.getCode());
                        error.setMessage(objectResponse.getMsg());
                        // Request.deliverError calls the error listener passed to the constructor,
                        // which for requests built by createRequest is the outer
                        // ProtoRequest.deliverError.
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException pe) {
                if (AppLogger.isEnabled()) {
                    pe.printStackTrace();
                }
                ParseError error = new ParseError(pe);
                // Copies the protobuf exception's stack trace onto the ParseError so it shows
                // where parsing failed instead of where the wrapper was created.
                error.setStackTrace(pe.getStackTrace());
                deliverError(error);
            }
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804241L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a new message of the prototype's type by merging the bytes into a fresh builder,
         * so an empty ByteString yields a message with every field at its default.
         */
        private void parseAndDeliver(ByteString byteString) throws InvalidProtocolBufferException {
            long j = System.currentTimeMillis();
            // With no listener the bytes are never parsed at all, so malformed data in that case
            // raises no ParseError.
            if (listener != null) {
                Response.Listener<T> currentListener;
                synchronized (lock) {
                    currentListener = listener;
                }
                // The unchecked cast holds because newBuilderForType returns a builder for the
                // same message class as prototype, which is T.
                T infoResponse = (T) prototype.newBuilderForType()
                        .mergeFrom(byteString).build();
                currentListener.onResponse(infoResponse);
            }
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804241L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this on its delivery thread with the bytes from parseNetworkResponse, and
         * all protobuf parsing and envelope checks happen from here.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long j = System.currentTimeMillis();
            parseResponse(response);
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804241L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Wraps the raw response bytes together with their cache entry.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long j = System.currentTimeMillis();
            try {
                byte[] entity = response.data;
                // HttpHeaderParser derives the cache entry from the response headers; the body
                // itself is left unparsed at this stage.
                Cache.Entry cacheHeaders = HttpHeaderParser.parseCacheHeaders(response);
                Response<byte[]> responseResult = Response.success(entity, cacheHeaders);
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1698044804241L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return responseResult;
            } catch (Exception e) {
                Response<byte[]> errorResult = Response.error(new ParseError(e));
                long j3 = System.currentTimeMillis() - j;
                if (j3 > 1698044804241L) {
                    System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return errorResult;
            }
        }
    }

    /**
     * Holds the protobuf-specific settings until buildRequest copies them into a ProtoRequest; the
     * shared base fields such as url and params live in BaseRequest2.Builder.
     */
    public static class ProtoRequestBuilder<T extends Message> extends BaseRequest2.Builder<ProtoRequest<T>, T> {

        private   Message body;
        private   T       prototype;
        private   boolean binaryMode = false;

        private ProtoRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Called only by newBuilder, so the response type is fixed when the builder is created and
         * cannot be changed later.
         */
        private ProtoRequestBuilder<T> setPrototype(T prototype) {
            long j = System.currentTimeMillis();
            this.prototype = prototype;
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804240L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The body's type M is independent of T, so the request message and the expected response
         * message can be different protobuf types; passing null means no body is sent.
         */
        public <M extends Message> ProtoRequestBuilder<T> setBody(M body) {
            long j = System.currentTimeMillis();
            this.body = body;
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804240L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Switching to binary mode is one-way, since this builder has no method that sets it back
         * to false.
         */
        public ProtoRequestBuilder<T> useBinary() {
            long j = System.currentTimeMillis();
            binaryMode = true;
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804240L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Fills in an empty JSONObject when params was never set, and throws
         * IllegalArgumentException only when url is null; an empty url string passes this check.
         */
        public ProtoRequest<T> buildRequest() {
            long j = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1698044804240L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ProtoRequest<T> protoRequest = new ProtoRequest<>(this);
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1698044804240L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoRequest;
        }

        /**
         * Satisfies the BaseRequest2.Builder contract by delegating to buildRequest, so both entry
         * points apply the same defaults and url check.
         */
        @Override
        public ProtoRequest<T> build() {
            long j = System.currentTimeMillis();
            ProtoRequest<T> request = buildRequest();
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1698044804240L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
