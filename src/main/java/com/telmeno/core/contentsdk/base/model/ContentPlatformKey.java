package com.telmeno.core.contentsdk.base.model;

import java.io.Serializable;

/** 内容平台的应用 key 配置 */
public class ContentPlatformKey implements Serializable {
    /**
     * Serializable with no serialVersionUID, so changing the fields changes the computed id.
     */
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
