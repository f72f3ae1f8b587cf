package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.R;

import org.json.JSONObject;

/** 某一业务的网络控制器：地址由配置的 api_host、服务路径与接口名组成 */
public abstract class BaseRequest {
    protected Context mContext;

    protected BaseRequest(Context context) {
        this.mContext = context;
    }

    protected abstract String getFunName();

    /** 服务路径 */
    protected String getHost() {
        return "";
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    /** 接口类别 type 下的地址 */
    protected String getNewUrl(String type) {
        return getUrl(type);
    }

    /** api_host 之后依次为服务路径、接口类别与方法 */
    protected String getUrl(String type, String method) {
        // Empty or null parts are skipped. A slash is added only when the URL doesn't already end
        // in one, and a part's own leading slash is dropped. So api_host "h/" with type "user" and
        // method "info" gives "h/user/info". api_host must not be empty, or charAt(-1) throws.
        StringBuilder url = new StringBuilder(mContext.getString(R.string.api_host));
        for (String part : new String[]{getHost(), type, method}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append(part.startsWith("/") ? part.substring(1) : part);
        }
        return url.toString();
    }

    protected BaseRequest2.Builder<ApiRequest, JSONObject> requestBuilder() {
        return ApiRequest.newBuilder(mContext);
    }

    public void destroy() {
    }
}
