/*
 * Holds the outcome of an HTTP call: a status code, the raw body bytes and a header map. The
 * header map is set only by the three-argument constructor, so the two-argument constructor leaves
 * headers null, which is why the getter is marked @Nullable.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

public class HttpResponse {
    public int status;
    public byte[] body;
    public Map<String, String> headers;

    public HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public int getStatus() {
        return status;
    }

    public HttpResponse(int status, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }
}
