package com.telmeno.core.deviceActivate;

/**
 * 服务端的自然量预判结果
 */
public class PrejudgeNatureBean {
    public String natureId;
    public boolean isNatureChannel;

    /**
     * Depends only on isNatureChannel; natureId plays no part.
     */
    public boolean isNature() {
        return isNatureChannel;
    }
}
