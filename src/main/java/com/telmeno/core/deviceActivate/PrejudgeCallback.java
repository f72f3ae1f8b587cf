package com.telmeno.core.deviceActivate;

/**
 * 自然量预判结果回调
 */
public interface PrejudgeCallback {
    /**
     * NatureManager never passes null here; failures arrive as a bean marked nature.
     */
    void onPrejudged(PrejudgeNatureBean bean);
}
