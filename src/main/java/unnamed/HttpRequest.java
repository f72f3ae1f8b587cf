/*
 * A mutable request description that holds a URL, an HTTP method, a header map and a parameter
 * map. Each setter returns the same instance, so a request can be built in one chained expression.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private String url;
    private Map<String, String> headers;
    /**
     * Defaults to GET, so a request whose method is never set reads back as GET.
     */
    private String method= "GET";
    private Map<String,String> params;

    public HttpRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getUrl() {

        return url;
    }

    /**
     * Creates an empty HashMap on first access so callers can add headers directly, and after
     * setHeaders(null) the next call gives a fresh empty map; getParams works the same way for
     * parameters.
     */
    public Map<String, String> getHeaders() {
        if (headers == null){
            headers =  new HashMap<String, String>();
        }
        return headers;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public Map<String, String> getParams() {

        if (params == null){
            params =  new HashMap<String, String>();
        }
        return params;
    }

    public HttpRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


}
