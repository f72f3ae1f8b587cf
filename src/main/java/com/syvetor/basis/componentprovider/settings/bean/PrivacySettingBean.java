package com.syvetor.basis.componentprovider.settings.bean;

import java.io.Serializable;

/**
 * 打开隐私设置页时传入：各行是否显示
 */
public class PrivacySettingBean implements Serializable {
    /**
     * Serializable so it can travel as an extra. Every field defaults to false, which hides its
     * row.
     */
    public boolean showPrivacy;
    public boolean showUserTerm;
    public boolean showSDKList;
    public boolean showPermission;
    public boolean showRollback;
    public boolean showFeedback;
    public boolean showLogoutAccount;
    public boolean showPushMessage;
    public boolean userDataList;
}
