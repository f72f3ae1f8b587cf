/*
 * fastjson model of a bid response: the @JSONField names map short JSON keys such as bidid, nbr,
 * seatbid and nurl to readable fields, nested as response, seat bids, then bids.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String noBidReason;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "nurl")
            public String winNotifyUrl;
            @JSONField(name = "lurl")
            public String lossNotifyUrl;
            /**
             * Price stays the raw JSON string; nothing here parses it to a number.
             */
            @JSONField(name = "price")
            public String price;
        }
    }
}
