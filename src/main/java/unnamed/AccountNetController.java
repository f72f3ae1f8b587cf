/*
 * Sends account requests for binding and unbinding external accounts, logging in, and looking up
 * user or account info, through the requestQueue inherited from BaseNetController. Every public
 * request method follows one sequence: build a URL (either a decoded path joined with
 * getPathPrefix, or the host plus a decoded path and getServiceName), start from
 * NetParams.createParams(context), add the method's own fields, wrap them in a CommonRequest
 * marked encrypted, queue it, and return a RequestHandle. Replies reach the caller's listeners
 * asynchronously, and only requestAccountInfo edits a reply before handing it on. Any exception
 * thrown while building reaches the caller before the request is queued.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.CommonRequest;
import com.syvetor.basis.net.NetParams;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.UserStateManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountNetController extends BaseNetController {
    /**
     * Created on the first getInstance call and never reset here, so every caller shares one
     * instance.
     */
    private static AccountNetController instance;

    /**
     * Protected so subclasses can extend it; passes the context from AppContext, so no caller's
     * context is taken or kept.
     */
    protected AccountNetController() {
        super(AppContext.getContext());
    }

    /**
     * Synchronized on the class so two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized AccountNetController getInstance() {
        if (instance == null) {
            instance = new AccountNetController();
        }
        return instance;
    }

    /**
     * Sends seven fields of the login result, each under a decoded key; a field that is null drops
     * out, since org.json's put removes the key for a null value.
     */
    public RequestHandle bindWechat(LoginResult info, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getPathPrefix(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.nickname);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.accessToken);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.avatarUrl);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.city);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        // Set before add, because once queued the request may be picked up by a dispatcher thread
        // at any time.
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Unlike the buildUrl methods, this builds the URL from the host, a decoded path and
     * getServiceName, and sends only the common params.
     */
    public RequestHandle requestUserInfo(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildHostUrl(NetParams.getHost(AppInfo2.isTestEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServiceName(), AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestAccountInfo(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // The host is read once and kept, so the value used in the URL is the same one later
        // written into the reply.
        String host = NetParams.getHost(AppInfo2.isTestEnv());
        String url = NetParams.buildHostUrl(host,
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        int userType = UserStateManager.getInstance().getUserType();
        // Only a positive type is sent; for 0 or a negative value the key is left out, e.g.
        // userType 0 sends no type field.
        if (userType > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userType);
        }
        String userId = ComponentManager.getInstance().getUser().getUserId();
        // Null or empty IDs are left out rather than sent as blank values.
        if (!TextUtils.isEmpty(userId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        // Status is always sent, whatever the type and ID checks decided.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                UserStateManager.getInstance().getUserStatus());
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()),
                response -> {
            // The host is added to the response before it is passed on
            try {
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
            } catch (JSONException e) {}
            // Reached even if the put failed, so the caller still gets the reply, just without the
            // host field.
            listener.onResponse(response);
        }, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Only the access token from the login result is sent; its other fields are ignored here,
     * unlike in bindWechat.
     */
    public RequestHandle loginWithWechat(LoginResult info, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getPathPrefix(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.accessToken);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * type is sent as given, with no range check; 0 and negatives are sent too, unlike
     * requestAccountInfo's userType.
     */
    public RequestHandle queryByType(int type, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildHostUrl(NetParams.getHost(AppInfo2.isTestEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends the bean's open ID and user ID; as in bindWechat, a null one drops out of the params.
     */
    public RequestHandle bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getPathPrefix(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /** 支付宝授权参数 */
    public RequestHandle requestAuthInfo(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // Unlike the other paths here, this one is a plain literal; it is still joined with
        // getPathPrefix and sent with only the common params.
        String url = NetParams.buildUrl("alipay/authInfo", getPathPrefix(), AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Fills BaseNetController's getFunName hook with a decoded string.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends only the common params; no account identifier is added, unlike bindAlipay.
     */
    public RequestHandle unbindAlipay(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getPathPrefix(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Decoded again on each call; every URL built with buildUrl in this class goes through it.
     */
    protected String getPathPrefix() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Mirrors unbindAlipay: only the common params, with the path decoded here.
     */
    public RequestHandle unbindWechat(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getPathPrefix(),
                AppInfo2.isTestEnv());
        JSONObject params = NetParams.createParams(context);
        CommonRequest request = new CommonRequest(url,
                NetParams.buildBody(params, AppInfo2.isTestEnv()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
