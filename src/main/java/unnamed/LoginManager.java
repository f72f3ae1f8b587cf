/*
 * Singleton that caches the current UserInfo and LoginInfo in memory and in an MMKV store, and
 * fetches them through AccountNetController. loadLoginInfo moves to the main thread and either
 * answers from the cached LoginInfo or queues the callback. The first queued caller starts a
 * single request, guarded by isLoading, and its result is posted back to the main thread. There
 * every queued callback receives success or error, and the queue is cleared. The third-party login
 * methods forward their results to the caller's callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.LoginInfo;
import com.syvetor.basis.componentprovider.account.LoginInfoCallback;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.app.LoginComponent;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.BaseUrlHelper;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 负责登录流程和相关回调的管理类
 */
public class LoginManager implements IAccountService {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile LoginManager instance;
    /**
     * Filled by saveUser or lazily from MMKV by getUser.
     */
    private UserInfo user;
    private LoginInfo loginInfo;
    //回调列表，用于当登录信息未加载完成回调时，是否保存
    private List<LoginInfoCallback> callbacks = new ArrayList<>();
    /**
     * True while an account-info request is in flight. compareAndSet in addCallback lets only one
     * caller start the request, and each completion method sets the flag back to false.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Resolved once, when the singleton is constructed.
     */
    private final IPushService pushService;

    private LoginManager() {
        pushService = ServiceLocator.getInstance().getService(IPushService.class);
    }

    /**
     * Posting to the main thread keeps every use of the callbacks list on the thread where
     * loadLoginInfo runs addCallback.
     */
    private void postError(VolleyError error) {
        ThreadUtils2.postToMain(() -> callbackError(error));
    }

    private void postSuccess(JSONObject json) {
        ThreadUtils2.postToMain(() -> callbackSuccess(json));
    }

    /**
     * Drops the singleton so the next getInstance builds one with empty caches; any caller still
     * holding the old object keeps its state.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the fastjson form of the user under a decoded prefix plus key.hashCode(), the same
     * key that getUser reads back.
     */
    private void saveUser(UserInfo userInfo) {
        this.user = userInfo;
        MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = JSON.toJSON(user).toString();
        String key = NetConfig.buildKey(AppContext.getContext());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), value);
    }

    private void clearLoginState() {
        BaseUrlHelper.clearToken();
        JsonCache.clearAll();
    }

    /**
     * When parsing the user field yields null, onToken is posted with a fixed message instead of
     * onUserInfo.
     */
    private void requestUserInfo(AccountCallback callback, JSONObject data) {
        UserInfo userInfo = JSON.parseObject(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        if (userInfo == null) {
            if (callback != null) {
                ThreadUtils2.postToMain(() -> callback.onToken(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // The user is saved before the callback is posted, so getUser already returns the new user
        // when onUserInfo runs.
        saveUser(userInfo);
        if (callback != null) {
            ThreadUtils2.postToMain(() -> callback.onUserInfo(userInfo));
        }
    }

    /**
     * Sets the request token as well as the memory cache. The entry is stored under prefix plus
     * HashUtils.hashString(key), the key getLoginInfo tries first.
     */
    private void saveLoginInfo(String cookie, LoginInfo loginInfo2) {
        this.loginInfo = loginInfo2;
        BaseUrlHelper.setToken(loginInfo2.token);
        MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = JSON.toJSON(loginInfo2).toString();
        String key = NetConfig.buildKey(AppContext.getContext());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hashString(key), value);
    }

    /**
     * Clears isLoading, passes the error message to each queued non-null callback, then empties
     * the queue so those callbacks are not notified twice.
     */
    private void callbackError(VolleyError error) {
        isLoading.set(false);
        for (LoginInfoCallback callback : callbacks) {
            if (callback != null)
                callback.onError(error.getMessage());
        }
        callbacks.clear();
    }

    /**
     * Same steps as callbackError, with a fixed message. It runs when the request cannot be
     * started or the response holds no parsable LoginInfo.
     */
    private void callbackDefaultError() {
        isLoading.set(false);
        for (LoginInfoCallback callback : callbacks) {
            if (callback != null)
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        callbacks.clear();
    }

    /**
     * A null parse result goes to callbackDefaultError. Otherwise the result is saved first, which
     * sets loginInfo so later addCallback calls answer at once, and then isLoading is cleared and
     * the queued callbacks are notified.
     */
    private void callbackSuccess(JSONObject json) {
        LoginInfo loginInfo1 = JSON.parseObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), LoginInfo.class);
        if (loginInfo1 == null) {
            callbackDefaultError();
            return;
        }
        saveLoginInfo(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), loginInfo1);
        isLoading.set(false);
        for (LoginInfoCallback callback : callbacks) {
            if (callback != null)
                callback.onSuccess(loginInfo1);
        }
        callbacks.clear();
    }

    public void onRefreshed(String hotFixDirPath) {

    }

    //如果登录信息已经获取过，直接操作回调，否则添加到回调列表，如果正在加载，直接剩下的事情，否则开始加载
    private void addCallback(LoginInfoCallback callback) {
        // Example: caller A arrives with loginInfo null, is queued, flips isLoading and starts the
        // request. Caller B, arriving before the response, is only queued. callbackSuccess then
        // notifies A and B, and a later caller C is answered synchronously from loginInfo. A null
        // callback still starts loading when none is running.
        if (loginInfo != null) {
            if (callback != null) {
                callback.onSuccess(loginInfo);
            }
        } else {
            if (callback != null) {
                callbacks.add(callback);
            }
            if (isLoading.compareAndSet(false, true)) {
                try {
                    AccountNetController.getInstance().requestAccountInfo(this::postSuccess, this::postError);
                } catch (Exception e) {
                    ThreadUtils2.postToMain(this::callbackDefaultError);
                }
            }
        }
    }

    /**
     * On success, requestUserInfo saves and returns the user; a network error posts onToken with
     * the error message. A synchronous exception calls onToken directly on the calling thread
     * without posting.
     */
    public void fetchUserInfo(AccountCallback callback) {
        try {
            AccountNetController.getInstance().requestUserInfo((data) -> {
                requestUserInfo(callback, data);
            }, (error) -> {
                if (callback != null)
                    ThreadUtils2.postToMain(() -> callback.onToken(error.getMessage()));
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Tracks the value once it differs from the current user id, then stores it
    public void trackSource(String source) {
        if (source == null) return;
        String userId = ComponentManager.getInstance().getUser().getUserId();
        // An empty value, or one equal to the current user id, is not tracked, but any non-null
        // value, including an empty one, is still written to PrefsHelper below.
        boolean isOld = TextUtils.isEmpty(source) || source.equals(userId);
        if (!isOld)
            try {
                JSONObject props = new JSONObject();
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
            } catch (Exception e) {
                e.printStackTrace();
            }
        PrefsHelper helper = PrefsHelper.getInstance(AppContext.getContext());
        helper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        helper.apply();
    }

    /**
     * Wraps authCallback and forwards each outcome unchanged, so authCallback must be non-null
     * when the helper reports.
     */
    public void loginWithAlipay(Context context, AlipayAuthCallback authCallback) {
        ThirdPartyLoginHelper.getInstance().login(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                authCallback.onSuccess(authBean);
            }

            @Override
            public void onCancel() {
                authCallback.onCancel();
            }

            @Override
            public void onError(String error) {
                authCallback.onError(error);
            }
        });
    }


    public UserInfo getUser() {
        // MMKV is read only while user is null. A missing entry parses to null, so user stays null
        // and the next call reads again.
        if (user == null) {
            String key = NetConfig.buildKey(AppContext.getContext());
            MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null);
            user = JSON.parseObject(data, UserInfo.class);
        }
        return user;
    }


    /**
     * If the stored string is empty, it is read once more after 2000 ms, and whatever that read
     * returns, possibly null, goes to onRefreshed.
     */
    public void refreshLoginInfo() {
        try {
            String url = PrefsHelper.getInstance(AppContext.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(url)) {
                ThreadUtils2.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String url1 = PrefsHelper.getInstance(AppContext.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onRefreshed(url1);
                    }
                }, 2000L);
            } else {
                onRefreshed(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithWechat(Context context, UpdateCallback callback) {
        LoginComponent.LoginState state = ComponentManager.getInstance().getLoginComponent().getLoginState();
        // state.start runs before login begins. Each outcome method calls state.finish before
        // forwarding, with true only on success.
        state.start();
        ThirdPartyLoginHelper.getInstance().onLoadFailed(context, new UpdateCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                state.finish(true);
                callback.onSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                state.finish(false);
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                state.finish(false);
                callback.onError(error);
            }
        });
    }

    public void loadLoginInfo(LoginInfoCallback callback) {
        // addCallback runs on the main thread, the same thread where the posted result handlers
        // change the queue and isLoading.
        ThreadUtils2.runOnMain(() -> addCallback(callback), false);
    }

    @Override
    public void fetchUserInfo(AccountCallback callback, boolean useLocal) {
        // With useLocal and a stored user, the answer is synchronous; otherwise it goes to the
        // network. The second getUser call returns the value cached by the first.
        if (useLocal && getUser() != null) {
            callback.onUserInfo(getUser());
        } else {
            fetchUserInfo(callback);
        }
    }

    @Override
    public void refreshLogin(Context context, UpdateCallback callback) {
        // Refreshing login is the same flow as loginWithWechat.
        loginWithWechat(context, callback);
    }

    @Override
    public void requestPlayInfo(LoginResult loginResult, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        // An exception thrown while starting the bind request is wrapped in a VolleyError and
        // delivered synchronously to errorListener.
        try {
            AccountNetController.getInstance().bindWechat(loginResult, listener, errorListener);
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    public LoginInfo getLoginInfo() {
        // Example: it first reads prefix plus hashString(key). If that does not parse, it reads
        // prefix plus key.hashCode() and caches the result, which may be null. While the cache is
        // null, every call repeats both reads.
        if (loginInfo == null) {
            String key = NetConfig.buildKey(AppContext.getContext());
            MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hashString(key), null);

            loginInfo = JSON.parseObject(data,
                    LoginInfo.class);
            if (null != loginInfo)
                return loginInfo;
            data = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null);
            return loginInfo = JSON.parseObject(data,
                    LoginInfo.class);
        }
        return loginInfo;
    }
}
