package com.telmeno.core.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.deviceActivate.operation.ActivateOperationCallback;
import com.telmeno.core.deviceActivate.operation.OperationManager;
import com.telmeno.core.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;
import com.telmeno.core.privacyAgreement.PrivacyAgreementVChangeDialog;
import com.telmeno.core.privacyAgreement.PrivacyAgreeCallback;
import com.telmeno.core.sensorsdata.SensorsDataAPI2;
import com.telmeno.core.standard.StandardLogger;
import com.telmeno.core.statistics.StatisticsReporter;

import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.ThreadUtils3;
import unnamed.ApiRequestClient;
import unnamed.SharedPrefsStore;

public class PrivacyManager {

    private SharedPrefsStore keyValueStore;
    private static volatile PrivacyManager instance;
    private NatureManager natureManager;

    private boolean activated = false;
    private String deviceId;

    private String configUrl;

    private boolean prejudgeDone;

    private PrivacyManager(){
        natureManager = NatureManager.getInstance();

        Application context = AdConfigManager.getApplication();
        keyValueStore = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{16,-117,57,12,88,-46,-28,-40,13,72,21,51,83,-47,-29,-50,2,74,25,5,85},new byte[]{99,-32,74,96,53,-65,-115,-67,100}));
        prejudgeDone = keyValueStore.getBooleanOrDefault(StringDecoder.decode(new byte[]{-44,-63,78,-37,-64,-38,117,-15,-15,-53},new byte[]{-25,-94,43,-75,-79,-77,5,-60,-97}), false);
        configUrl = keyValueStore.getString(StringDecoder.decode(new byte[]{19,91,-35,-38,-38,6,78,-69,-59,-91,54,-16,-78},new byte[]{66,58,-73,-71,-65,98,59,-24,-89}));
    }

    public static PrivacyManager getInstance(){
        if (instance == null){
            synchronized (PrivacyManager.class){
                if (instance == null){
                    instance = new PrivacyManager();
                }
            }
        }

        return instance;
    }

    public String getDeviceId() {

        deviceId = keyValueStore.getString(StringDecoder.decode(new byte[]{-17,-122,-23,-103,-111,111,116,63},new byte[]{-117,-21,-100,-32,-8,14,24,80,-95}));
        if (TextUtils.isEmpty(deviceId)){
            deviceId = IdGenerator.generateUniqueId();
            keyValueStore.saveString(StringDecoder.decode(new byte[]{-17,-122,-23,-103,-111,111,116,63},new byte[]{-117,-21,-100,-32,-8,14,24,80,-95}), deviceId);
        }
        return deviceId;
    }

    public boolean isPrejudgeDone(){
        return prejudgeDone;
    }

    private void markPrejudged(){
        prejudgeDone = true;
        keyValueStore.saveBoolean(StringDecoder.decode(new byte[]{-44,-63,78,-37,-64,-38,117,-15,-15,-53},new byte[]{-25,-94,43,-75,-79,-77,5,-60,-97}), true);
    }

    public void checkMainProcess() {
        Context context = AdConfigManager.getApplication();
        String processName = AppUtils2.getProcessName(context);
        if (TextUtils.equals(processName, context.getPackageName())) {
            activated = true;
            if (prejudgeDone) {
                activated = false;
            }else if (isPrejudgeEnabled() && !TextUtils.isEmpty(natureManager.getNatureId())){
                activated = natureManager.isNature();
            }
        }else {
            activated = false;
        }
    }

    public void fetchPrivacyConfig(Activity activity) {
        StandardLogger.logEvent(1);
        ApiRequestClient.getInstance().fetchJson(configUrl, json -> {
            handleConfig(activity, json);
        }, error -> {
        });
    }

    private void showAgreementDialog(Activity activity, PrivacyAgreeCallback callback){
        OperationManager.getInstance().addCallback(new ActivateOperationCallback() {
            @Override
            public void onResult(boolean result) {
                if (result){
                    OperationManager.getInstance().startOperation(activity,callback);
                }else {
                    PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(activity);
                    callback.reportState(0);
                    privacyAgreementDialog.show(new Runnable() {
                        @Override
                        public void run() {
                            //同意了
                            markPrejudged();
                            setActivated(false, true);
                            callback.reportState(1);
                            callback.onFinished();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            callback.reportState(2);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleConfig(Activity activity, JSONObject configJson) {
        boolean notifyFlagIfChange = configJson.optBoolean(StringDecoder.decode(new byte[]{26,45,71,-96,-50,39,118},new byte[]{89,120,46,-93,-87,68,23,54,-25,-22}), false);
        String url = configJson.optString(StringDecoder.decode(new byte[]{-88,93,-81,-49,-36,-98},new byte[]{-43,58,-53,-85,-75,-17,-105,-10}));
        String htmlContent = configJson.optString(StringDecoder.decode(new byte[]{108,64,20,-5,-104,-99,88,46,10,-86,-111,52,-30},new byte[]{-121,47,99,-109,-5,-18}));
        configUrl = url;
        if (notifyFlagIfChange){
            PrivacyAgreementVChangeDialog.show(activity, htmlContent);
        }
        keyValueStore.saveString(StringDecoder.decode(new byte[]{-126,-116,11,-107,64,84,94,-92,-105,-8},new byte[]{-20,-31,103,-58,47,53,42,-56,-8}),url);
    }

    public boolean isPrejudgeEnabled(){
        boolean prejudgeEnabled = true;
        AdConfig adConfig = AdConfigManager.getAdConfig();
        if (adConfig != null){
            String[] blockedNatures = adConfig.getBlockedNatures();
            if(blockedNatures != null && !TextUtils.isEmpty(natureManager.getNatureId())){
                for (String blockedNature : blockedNatures) {
                    if (natureManager.getNatureId().equals(blockedNature)) {
                        prejudgeEnabled = false;
                        break;
                    }
                }
            }
            if (adConfig.getPrejudgeSwitch() != 0){
                prejudgeEnabled = false;
            }
        }

        return prejudgeEnabled;
    }

    public void showBackPrivacyDialog(Activity activity){
        BackPrivacyAgreementAuthorizeDialog.show(activity, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdConfig adConfig = AdConfigManager.getAdConfig();
                if (adConfig != null && adConfig.getLogoutCallback() != null) {
                    adConfig.getLogoutCallback().onLogout();
                }
                logoutAndExit(activity);
            }
        });
    }

    private void logoutAndExit(Activity activity){
        keyValueStore.saveBoolean(StringDecoder.decode(new byte[]{-13,32,51,-41,-41,-27,100,-125,-30,-73},new byte[]{-110,69,66,-66,-93,-125,9,-29}), false);
        keyValueStore.saveString(StringDecoder.decode(new byte[]{-17,-122,-23,-103,-111,111,116,63},new byte[]{-117,-21,-100,-32,-8,14,24,80,-95}), null);
        LogoutHintActivity.logoutOperating(activity);
        OperationManager.getInstance().setInProgress(false);
        OperationManager.getInstance().setDialogShowing(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils3.postMainDelayed(() -> System.exit(0), 100L);
    }

    public void setActivated(boolean activated, boolean requestNatureIfDeactivate) {
        boolean lastState = this.activated;
        this.activated = activated ;
        if (lastState && !activated) {
            SensorsDataAPI2.getInstance().initialize(activated);
            StatisticsReporter.getInstance(AdConfigManager.getApplication()).flushPending(activated);
            if(requestNatureIfDeactivate && !NatureManager.getInstance().isPrejudged()) {
                NatureManager.getInstance().requestNature(new PrejudgeCallback() {
                    @Override
                    public void onPrejudged(PrejudgeNatureBean bean) {
                    }
                }, true);
            }
        }
    }

    public boolean isActivated(){
        return activated;
    }

    public int getAgreementState(){
        return 0;
    }

    public boolean resolveNature(PrejudgeNatureBean naturePrejudgeBean) {
        if (prejudgeDone) return false;
        if (isPrejudgeEnabled()){
            //可预判
            return naturePrejudgeBean.isNature();
        }else {
            return true;
        }
    }

    public void ensurePrivacyAgreed(Activity activity, PrivacyAgreeCallback callback){
        if (OperationManager.getInstance().isOperating()){
            OperationManager.getInstance().startOperation(activity, callback);
            return;
        }
        if (prejudgeDone){
            callback.onFinished();
            return;
        }
        if (TextUtils.isEmpty(natureManager.getNatureId())){//是否联网查询自然量结果
            natureManager.requestNature(new PrejudgeCallback() {
                @Override
                public void onPrejudged(PrejudgeNatureBean bean) {
                    if(isPrejudgeEnabled()) {
                        if (bean.isNature()){
                            //是自然量，弹框
                            showAgreementDialog(activity, callback);
                        }else {
                            //非自然量，直接设置为已处于,同意状态
                            markPrejudged();
                            setActivated(false, false);
                            callback.onFinished();
                        }
                    }else{
                        showAgreementDialog(activity, callback);
                    }
                }
            }, false);
        }else {
            if(isPrejudgeEnabled()){
                if (!natureManager.isNature()){
                    //非自然量，直接设置为已处于,同意状态
                    markPrejudged();
                    setActivated(false, false);
                    callback.onFinished();
                }else {
                    showAgreementDialog(activity, callback);
                }
            }else {
                showAgreementDialog(activity, callback);
            }
        }
    }

}
