// Stand-in for the Baidu content SDK's CPUAdRequest: not the vendor's code; written from this app's calls.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private CPUAdRequest() {
    }

    public static class Builder {
        private String customUserId;
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;
        private String city;
        private int listScene;
        private String subChannelId;

        public Builder setCustomUserId(String id) {
            this.customUserId = id;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            this.fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            this.darkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setListScene(int scene) {
            this.listScene = scene;
            return this;
        }

        public Builder setSubChannelId(String id) {
            this.subChannelId = id;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
