/*
 * Contract for the HTTP layer: GET and POST calls that take a timeout, a path and extra headers.
 * It also gives access to common query parameters, the base URL, the host, the domain list, the
 * app version and a mapping from exceptions to error codes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface NetworkConfig {
    com.bytedance.ug.sdk.luckycat.api.model.i1l111II requestGet(int timeout, String path, Map<String, String> extraHeaders) throws Exception;

    com.bytedance.ug.sdk.luckycat.api.model.i1l111II requestPost(int timeout, String path, JSONObject paramsJson, Map<String, String> extraHeaders) throws Exception;

    Map<String, String> getCommonParams();

    String getBaseUrl();

    String getHost();

    void putCommonParams(Map<String, String> commonParams, boolean addBaseInfo);


    String addCommonParams(String url, boolean isNeedBaseInfo);

    String buildUrl(Context context, String url);

    /**
     * May return null, so callers must handle the absence of a domain list.
     */
    @Nullable
    List<String> getDomainList();

    int getErrorCode(Throwable throwable);

    String getAppVersion();
}
