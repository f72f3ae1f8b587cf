// Stand-in for the GDT ad SDK's NativeUnifiedADData: not the vendor's code; written from this app's calls.
package com.qq.e.ads.nativ;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries no ad content, unlike the SDK's loaded data.
 */
public class NativeUnifiedADData {
    public static class AppMiitInfo {
        public String getVersionName() {
            return "";
        }

        public String getAuthorName() {
            return "";
        }

        public String getPrivacyAgreement() {
            return "";
        }

        public String getPermissionsUrl() {
            return "";
        }
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public java.util.List<String> getImgList() {
        return new java.util.ArrayList<>();
    }

    public String getButtonText() {
        return "";
    }

    public int getECPM() {
        return 100;
    }

    public String getECPMLevel() {
        return "100";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
