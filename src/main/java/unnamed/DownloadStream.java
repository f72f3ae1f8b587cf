package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * 下载用的连接
 */
public interface DownloadStream {
    boolean supportsRange(String etag, long offset);

    void addHeader(String key, String value);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    Map<String, List<String>> getHeaderFields();

    void close();

    Map<String, List<String>> getRequestProperties();

    boolean setRequestMethod(String method) throws ProtocolException;
}
