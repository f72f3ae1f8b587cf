package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.R;

/** 服务端地址：配置的 api_host 与各段路径 */
public final class NetUrlHelper {

    public static String getHost() {
        return AppContext.getContext().getString(R.string.api_host);
    }

    /**
     * A slash is added only when the part lacks one, e.g. host "h" with "a" and "/b" gives
     * "h/a/b". Empty or null parts are skipped.
     */
    public static String buildUrl(String host, String... parts) {
        StringBuilder url = new StringBuilder(host);
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                url.append(part.startsWith("/") ? "" : "/").append(part);
            }
        }
        return url.toString();
    }
}
