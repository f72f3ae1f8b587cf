// Stand-in for the Kuaishou (KS) ad/content SDK's KsScene: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * Ignored here, as are width, extra data and bid response.
         */
        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
