package com.syvetor.basis.componentprovider.app;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.CaseNumberManager;

import unnamed.GiftConstants;

/**
 * 产品配置：产品标识、统计用户标识，刷新设置
 */
public class ConfigComponent {

    public String getProductId() {
        // The product id is a fixed constant and does not change when server settings are
        // reloaded.
        return GiftConstants.configTextAF;
    }

    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /** 重新读入服务端下发并保存的设置 */
    public void loadRemote() {
        AppConfig.getInstance().loadSettings();
    }

    /** 配置了备案号时首页列表尾部展示 */
    public boolean isShowCaseNumber() {
        // An empty case number hides the footer. getCaseNumber must return an empty string, not
        // null, when none is set.
        return !CaseNumberManager.getInstance().getCaseNumber().isEmpty();
    }
}
