package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议流程的回调：state 0 弹出、1 同意、2 拒绝；流程走完时 onFinished
 */
public interface PrivacyAgreeCallback {

    void reportState(int state);

    /**
     * OperationManager calls this at once when no activation is running.
     */
    void onFinished();
}
