package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ug.sdk.luckycat.api.model.lIilIlI1;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.i1l111II;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.l1I1;
import com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll;
import com.bytedance.ug.sdk.luckycat.api.redpacket.illIIl;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

/**
 * 福利 SDK 的接入回调：应用版本由它提供
 */
public interface LuckyCatCallback {

    boolean isSupported();

    void init(Application application, LuckyCatInitListener luckyCatInitListener);

    void setLoginListener(LuckyCatLoginListener luckyCatLoginListener);

    void setDialogListener(LuckyCatDialogListener luckyCatDialogListener);

    void setShareListener(LuckyCatShareListener luckyCatShareListener);

    void setPushListener(LuckyCatPushListener luckyCatPushListener);

    void setAppInfo(String s, String s1, String s2);

    void setUserId(String s);

    void setChannel(String s);

    void setLogEnabled(boolean b);

    void releaseResources();

    void setDebug(boolean b);

    /**
     * Takes the same model type as openWebPage.
     */
    boolean canOpenPage(Context context, lIilIlI1 luckyCatModel);

    void openWebPage(Context context, lIilIlI1 luckyCatModel, LuckyCatWebListener luckyCatWebListener);

    void registerStringCallback(String s, LuckyCatStringCallback luckyCatStringCallback);

    void registerBridge(String s, LuckyCatBridgeHandler luckyCatBridgeHandler);

    <T extends l1I1> void setPendantConfig(PendantConfig pendantConfig, i1l111II<T> pendantCallback);

    void requestPendant(String s, boolean b, LuckyCatPendantState luckyCatPendantState, int i, LuckyCatRequestListener luckyCatRequestListener);

    /**
     * Argument order differs from requestPendant: the request listener comes before the pendant
     * state, and there is no int.
     */
    void loadPendant(String s, boolean b, LuckyCatRequestListener luckyCatRequestListener, LuckyCatPendantState luckyCatPendantState);

    void openTask(String s, boolean b, int i, LuckyCatResultListener luckyCatResultListener);

    void startTask(String s, boolean b, int i, LuckyCatRequestListener luckyCatRequestListener, LuckyCatResultListener luckyCatResultListener);

    /**
     * Takes the result listener before the request listener, the reverse of startTask.
     */
    void showTask(String s, boolean b, int i, LuckyCatResultListener luckyCatResultListener, LuckyCatRequestListener luckyCatRequestListener);

    void registerTaskListener(String s, LuckyCatTaskListener luckyCatTaskListener);

    void clearListeners();

    void setNetCallback(NetCallback netCallback);

    void postData(String s, JSONObject jsonObject, DownloadCallback downloadCallback);

    void clearCache();

    void syncUserInfo(JSONObject jsonObject);

    void setRedPacketListener(LuckyCatRedPacketListener luckyCatRedPacketListener);

    void initRedPacket(Context context, illIIl redPacketBase);

    FragmentHost getFragmentHost();

    int getStatusCode();

    int getPendantId();

    JSONObject getUserInfoJson();

    int getVersionCode();

    String getVersionName2();

    String getVersionName();

    void release();

    AnimationViewApi createAnimationView(Context context, String s);

    LuckyCatViewHolder createViewHolder(Activity activity, String s);

    boolean isAppInstalled(Context context, String s);

    void registerPushCallback(Activity activity, li1llI1ll pushCallback);

    /**
     * Takes the same listener type as setRedPacketListener.
     */
    void setNewRedPacketListener(LuckyCatRedPacketListener luckyCatRedPacketListener);

    void reset();

    void addPushListener(LuckyCatPushListener luckyCatPushListener);

    /**
     * The handler is the WeChat SDK's event handler for the given intent.
     */
    void handleWxIntent(Context context, Intent intent, IWXAPIEventHandler iwxapiEventHandler);
}
