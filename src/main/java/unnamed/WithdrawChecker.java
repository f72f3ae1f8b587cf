package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.drama.constant.DramaRouterPath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动协议处理链的第一环：要打开的网页是提现页（AppConstants.withdrawRoute）时交给宿主的提现入口
 */
public class WithdrawChecker extends UrlHandler {
    @Override
    public boolean handle(Context context, String json) {
        try {
            // The URL comes from param.htmlUrl. A missing param, or json that does not parse,
            // passes the request to the next handler.
            JSONObject params = new JSONObject(json).optJSONObject("param");
            // Matches withdrawRoute anywhere in the URL, not only as a prefix.
            if (params == null || !params.optString("htmlUrl").contains(AppConstants.withdrawRoute)) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        // A context that is not an Activity is passed on as null.
        DramaRouterPath.INSTANCE.jumpToWithDraw(context instanceof Activity ? (Activity) context : null);
        return true;
    }
}
