/*
 * Adapts java.net.URLConnection to the DownloadStream interface so download code can open,
 * configure and read a URL. The constructor opens the connection, optionally through a proxy and
 * with timeouts from ConnectionOptions, and disables automatic HTTP redirects. Callers add headers
 * and a request method before execute connects, then read the stream, status code and headers.
 * HTTP-only operations fall back to neutral results for other URL schemes. ConnectionFactory
 * creates instances that share one options object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * A {@link DownloadStream} that uses Java's {@link URLConnection} to fetch data from the provided URL.
 */
public class JavaHttpConnection implements DownloadStream {
  protected URLConnection connection;

  public JavaHttpConnection(String url) throws IOException {
    this(url, null);
  }

  public JavaHttpConnection(String url, ConnectionOptions options) throws IOException {
    this(new URL(url), options);
  }

  /**
   * openConnection only creates the connection object. No network traffic happens until execute or
   * a getter triggers it.
   */
  public JavaHttpConnection(URL url, ConnectionOptions options) throws IOException {
    if(options != null && options.proxy != null) {
      connection = url.openConnection(options.proxy);
    } else {
      connection = url.openConnection();
    }

    // With redirects off, a 3xx response reaches the caller through getResponseCode and
    // getResponseHeaderField instead of being followed.
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
    }

    // Null timeout fields keep the URLConnection defaults; only values set on ConnectionOptions
    // are applied.
    if(options != null) {
      if(options.readTimeout != null) connection.setReadTimeout(options.readTimeout);
      if(options.connectTimeout != null) connection.setConnectTimeout(options.connectTimeout);
    }
  }

  /**
   * Reports no range support whatever the arguments.
   */
  @Override
  public boolean supportsRange(String s, long l) {
    return false;
  }

  @Override
  public void addHeader(String key, String value) {
    connection.addRequestProperty(key, value);
  }

  @Override
  public void execute() throws IOException {
    connection.connect();
  }

  @Override
  public InputStream getInputStream() throws IOException {
    return connection.getInputStream();
  }

  /**
   * Non-HTTP connections, such as file URLs, return 0 instead of a status code.
   */
  @Override
  public int getResponseCode() throws IOException {
    if(connection instanceof HttpURLConnection) {
      return ((HttpURLConnection)connection).getResponseCode();
    } else {
      return 0;
    }
  }

  @Override
  public String getResponseHeaderField(String s) {
    return connection.getHeaderField(s);
  }

  @Override
  public Map<String, List<String>> getHeaderFields() {
    return connection.getHeaderFields();
  }

  /**
   * Closes by fetching the input stream and closing it. An IOException from either step is
   * swallowed, so close throws no checked exception.
   */
  @Override
  public void close() {
    try {
      connection.getInputStream().close();
    } catch (IOException ignored) { }
  }

  @Override
  public Map<String, List<String>> getRequestProperties() {
    return connection.getRequestProperties();
  }

  /**
   * Returns false and changes nothing when the connection is not HTTP. For HTTP, an invalid
   * method, or a call after connecting, raises ProtocolException.
   */
  @Override
  public boolean setRequestMethod(String s) throws ProtocolException {
    if(connection instanceof HttpURLConnection) {
      ((HttpURLConnection)connection).setRequestMethod(s);
      return true;
    } else {
      return false;
    }
  }

  public static class ConnectionFactory implements DownloadUtils.StreamOpener {
    private final ConnectionOptions options;

    public ConnectionFactory() {
      this(null);
    }

    public ConnectionFactory(ConnectionOptions options) {
      super();
      this.options = options;
    }

    DownloadStream open(URL url) throws IOException {
      return new JavaHttpConnection(url, options);
    }

    @Override
    public DownloadStream openStream(String url) throws IOException {
      return new JavaHttpConnection(url, options);
    }
  }

  /**
   * Boxed Integer fields let null mean "not set", so an unset timeout differs from an explicit 0.
   */
  public static class ConnectionOptions {
    private Integer readTimeout;
    private Integer connectTimeout;
    private Proxy proxy;

    public ConnectionOptions setProxy(Proxy proxy) {
      this.proxy = proxy;
      return this;
    }

    public ConnectionOptions setReadTimeout(int readTimeout) {
      this.readTimeout = readTimeout;
      return this;
    }

    public ConnectionOptions setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }
  }
}
