package com.syvetor.main.view;

import java.util.List;

/**
 * 广告间隔配置：每项给出一组广告位 code 与其间隔（秒）
 */
public class AdIntervalBean {

    public static class div {
        /**
         * Interval in seconds that applies to every code in codes.
         */
        public int intervalSeconds;
        private List<String> codes;

        public List<String> getCodes() {
            return codes;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }
    }
}
