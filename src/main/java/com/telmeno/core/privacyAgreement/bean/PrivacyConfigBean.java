package com.telmeno.core.privacyAgreement.bean;

/**
 * 隐私说明配置的一项：分类（入、出）与说明内容
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
