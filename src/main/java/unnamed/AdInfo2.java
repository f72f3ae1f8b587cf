package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.json.JSONObject;

/**
 * 一次广告行为的 UROI 上报内容
 */
public class AdInfo2 {
    final JSONObject values;

    private AdInfo2(JSONObject values) {
        this.values = values;
    }

    public static class Builder {
        private final JSONObject values = new JSONObject();

        /**
         * A failed put is swallowed, so one bad value never breaks the chain. That key is simply
         * missing from the result.
         */
        private Builder put(String key, Object value) {
            try {
                values.put(key, value);
            } catch (Exception ignored) {
            }
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            return put("adUnitId", adUnitId);
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            return put("operate", operate);
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            return put("adn", adn);
        }

        public Builder setIsShow(boolean isShow) {
            return put("isShow", isShow);
        }

        public Builder setPlacement(String placement) {
            return put("placement", placement);
        }

        public Builder setSdkVersion(String sdkVersion) {
            return put("sdkVersion", sdkVersion);
        }

        public Builder setTraceId(String traceId) {
            return put("traceId", traceId);
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            return put("unionType", unionType);
        }

        public Builder setPrice(String price) {
            return put("price", price);
        }

        /**
         * The built object shares this builder's JSONObject. Later setter calls on the same
         * builder therefore also change an already built AdInfo2.
         */
        public AdInfo2 build() {
            return new AdInfo2(values);
        }
    }
}
