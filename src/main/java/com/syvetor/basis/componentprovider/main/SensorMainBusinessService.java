package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.settings.bean.Settings;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.PendingCallback;

/**
 * 主业务服务的基类：首页各阶段（前后台、页面、状态栏、权限、用户分组）由业务模块实现
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    @Override
    public String getHomeActivityName() {
        // Relative to the package name, so the home activity must be named MainActivity within it.
        return "MainActivity";
    }

    public abstract void onActivityBundle(Activity activity, Bundle bundle);

    public abstract void onPageCreate(Activity activity, Runnable runnable1, Runnable runnable2);

    public abstract void onDetached(Activity activity);

    public abstract void onSecondary();

    /**
     * Receives the server settings passed on to the main business service.
     */
    public abstract void onSettings(Settings settings);

    public abstract boolean shouldShowBuy();

    public abstract boolean isLoggedInFlag();

    public abstract boolean scheduleNotifyAndBuy();

    public abstract String getChannelTag();

    public abstract void onResetBuy();

    public abstract void resetPage();

    public abstract DebugModel getDebugModel();

    public abstract void onStatusBarSetup(Activity activity);

    public abstract void onStatusBarRestore(Activity activity);

    /**
     * Boxed, so it may return null as well as true or false.
     */
    public abstract Boolean getVipFlag();

    public abstract PendingCallback getPendingCallback();

    /**
     * Builds the page that IMainBusinessService.Callback receives for this config.
     */
    public abstract LayoutBaseFragment getPageFragment(AdConfig config);

    public abstract void setFlag(boolean flag);

    public abstract boolean isSupported();

    public abstract boolean isEnabledFlag();

    public abstract boolean shouldInterceptAction(String action);

    public abstract boolean hasPendingAction();

    /**
     * The user group settings arrive as raw JSON.
     */
    public abstract void applyUserGroupConfig(JSONObject json);

    /**
     * Extras are applied separately from the group config.
     */
    public abstract void applyUserGroupExtras(JSONObject json);
}
