package com.telmeno.core.deviceActivate.operation;

import android.app.Activity;

import com.telmeno.core.privacyAgreement.PrivacyAgreeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备激活操作的状态：是否有激活操作在进行、其弹窗是否在显示；登记的回调得到是否在进行
 */
public class OperationManager {
    private static final OperationManager INSTANCE = new OperationManager();
    private final List<PrivacyAgreeCallback> waiting = new ArrayList<>();
    private boolean inProgress;
    private boolean dialogShowing;

    public static OperationManager getInstance() {
        return INSTANCE;
    }

    public boolean isOperating() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
        if (!inProgress) {
            // Loop over a copy so a callback that adds to waiting cannot break the iteration.
            for (PrivacyAgreeCallback callback : new ArrayList<>(waiting)) {
                callback.onFinished();
            }
            waiting.clear();
        }
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    public void addCallback(ActivateOperationCallback callback) {
        // Nothing is stored: the current state is reported and completion follows at once.
        callback.onResult(inProgress);
        callback.onComplete();
    }

    /** 激活操作进行中：流程等它结束后再继续 */
    public void startOperation(Activity activity, PrivacyAgreeCallback callback) {
        // With no activation running, onFinished runs right away on the caller's thread. Otherwise
        // the callback waits for setInProgress(false).
        if (!inProgress) {
            callback.onFinished();
            return;
        }
        waiting.add(callback);
    }
}
