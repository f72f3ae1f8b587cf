/*
 * Maps a JSON bid response through fastjson annotations. An outer wrapper holds a request id and a
 * nested response, which carries error text, identifiers and a list of bids, each with price and
 * notice URL strings. Every value, prices included, is kept as a String, so callers parse numbers
 * themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponseEnvelope {

    @JSONField(name = "requestId")
    public String requestId;

    /**
     * fastjson matches this field by the key in the annotation, not by the field name, so the
     * field only fills if the annotation keeps that key.
     */
    @JSONField(name = "ksOriginResponse")
    public AdResponse originResponse;

    public static class AdResponse {

        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "adBids")
        public List<AdBid> adBids;

        @JSONField(name = "cookie")
        public String cookie;

        @JSONField(name = "extra")
        public String extra;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "result")
        public String result;

        @JSONField(name = "egid")
        public String egId;

        @JSONField(name = "llsid")
        public String llsid;

        public static class AdBid {

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            @JSONField(name = "creativeId")
            public String creativeId;

            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
        }

    }
}
