/*
 * A do-nothing implementation of LuckyCatCallback for builds where the feature is absent.
 * isSupported reports false, which callers can check before using anything else. Every setter,
 * registration and action method ignores its arguments and never calls back the listeners it is
 * given. Query methods answer with false, 0 or null, while the version methods return the
 * AppVersion defaults so version checks still get a value.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class EmptyLuckyCatCallback implements LuckyCatCallback{
    @Override
    public boolean isSupported() {
        // Returning false is the signal that the other methods here have no effect.
        return false;
    }

    @Override
    public void init(@NotNull Application application, @NotNull LuckyCatInitListener luckyCatInitListener) {

    }

    @Override
    public void setLoginListener(@NotNull LuckyCatLoginListener luckyCatLoginListener) {

    }

    @Override
    public void setDialogListener(@NotNull LuckyCatDialogListener luckyCatDialogListener) {

    }

    @Override
    public void setShareListener(@NotNull LuckyCatShareListener luckyCatShareListener) {

    }

    @Override
    public void setPushListener(@NotNull LuckyCatPushListener luckyCatPushListener) {

    }

    @Override
    public void setAppInfo(@Nullable String s, @Nullable String s1, @Nullable String s2) {

    }

    @Override
    public void setUserId(@NotNull String s) {

    }

    @Override
    public void setChannel(@NotNull String s) {

    }

    @Override
    public void setLogEnabled(boolean b) {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public boolean canOpenPage(@NotNull Context context, @NotNull com.bytedance.ug.sdk.luckycat.api.model.lIilIlI1 luckyCatModel) {
        // Always false, so callers that check first never reach openWebPage.
        return false;
    }

    @Override
    public void openWebPage(@NotNull Context context, @NotNull com.bytedance.ug.sdk.luckycat.api.model.lIilIlI1 luckyCatModel, @NotNull LuckyCatWebListener luckyCatWebListener) {

    }

    @Override
    public void registerStringCallback(@NotNull String s, @NotNull LuckyCatStringCallback luckyCatStringCallback) {

    }

    @Override
    public void registerBridge(@NotNull String s, @NotNull LuckyCatBridgeHandler luckyCatBridgeHandler) {

    }

    @Override
    public <T extends com.bytedance.ug.sdk.luckycat.api.new_pendant.l1I1> void setPendantConfig(@NotNull PendantConfig pendantConfig, @NotNull com.bytedance.ug.sdk.luckycat.api.new_pendant.i1l111II<T> pendantCallback) {

    }

    @Override
    public void requestPendant(@NotNull String s, boolean b, @NotNull LuckyCatPendantState luckyCatPendantState, int i, @NotNull LuckyCatRequestListener luckyCatRequestListener) {

    }

    @Override
    public void loadPendant(@NotNull String s, boolean b, @NotNull LuckyCatRequestListener luckyCatRequestListener, @NotNull LuckyCatPendantState luckyCatPendantState) {

    }

    @Override
    public void openTask(@NotNull String s, boolean b, int i, @NotNull LuckyCatResultListener luckyCatResultListener) {

    }

    @Override
    public void startTask(@NotNull String s, boolean b, int i, @NotNull LuckyCatRequestListener luckyCatRequestListener, @NotNull LuckyCatResultListener luckyCatResultListener) {

    }

    @Override
    public void showTask(@NotNull String s, boolean b, int i, @NotNull LuckyCatResultListener luckyCatResultListener, @NotNull LuckyCatRequestListener luckyCatRequestListener) {

    }

    @Override
    public void registerTaskListener(@NotNull String s, @NotNull LuckyCatTaskListener luckyCatTaskListener) {

    }

    @Override
    public void clearListeners() {

    }

    @Override
    public void setNetCallback(@NotNull NetCallback netCallback) {

    }

    @Override
    public void postData(@NotNull String s, @NotNull JSONObject jsonObject, @NotNull DownloadCallback downloadCallback) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void syncUserInfo(@NotNull JSONObject jsonObject) {

    }

    @Override
    public void setRedPacketListener(@NotNull LuckyCatRedPacketListener luckyCatRedPacketListener) {

    }

    @Override
    public void initRedPacket(@NotNull Context context, @Nullable com.bytedance.ug.sdk.luckycat.api.redpacket.illIIl redPacketBase) {

    }

    @NotNull
    @Override
    public FragmentHost getFragmentHost() {
        // Returns null even though the method is declared NotNull.
        return null;
    }

    @Override
    public int getStatusCode() {
        // Both status code and pendant id are reported as 0.
        return 0;
    }

    @Override
    public int getPendantId() {
        return 0;
    }

    @Nullable
    @Override
    public JSONObject getUserInfoJson() {
        return null;
    }

    @Override
    public int getVersionCode() {
        // Supplies the shared default from AppVersion instead of a real version.
        return AppVersion.DEFAULT_VERSION_CODE;
    }

    @NotNull
    @Override
    public String getVersionName2() {
        // Uses AppVersion.DEFAULT_VERSION_NAME, whereas getVersionName below uses
        // FALLBACK_VERSION_NAME.
        return AppVersion.DEFAULT_VERSION_NAME;
    }

    @NotNull
    @Override
    public String getVersionName() {
        return AppVersion.FALLBACK_VERSION_NAME;
    }

    @Override
    public void release() {

    }

    @NotNull
    @Override
    public AnimationViewApi createAnimationView(@NotNull Context context, @NotNull String s) {
        return null;
    }

    @NotNull
    @Override
    public LuckyCatViewHolder createViewHolder(@NotNull Activity activity, @NotNull String s) {
        return null;
    }

    @Override
    public boolean isAppInstalled(@NotNull Context context, @NotNull String s) {
        // Reports every package as not installed.
        return false;
    }

    @Override
    public void registerPushCallback(@NonNull Activity activity, @Nullable com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll pushCallback) {

    }

    @Override
    public void setNewRedPacketListener(@NotNull LuckyCatRedPacketListener luckyCatRedPacketListener) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void addPushListener(@NotNull LuckyCatPushListener luckyCatPushListener) {

    }

    @Override
    public void handleWxIntent(@NotNull Context context, @NotNull Intent intent, @NotNull IWXAPIEventHandler iwxapiEventHandler) {

    }
}
