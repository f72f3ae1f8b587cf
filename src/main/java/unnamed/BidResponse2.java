/*
 * Holds a bid response decoded by fastjson: token, seatbid and nbr map to the outer fields, each
 * seat lists bids, and each bid carries loss and win notice URLs plus a price kept as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {
    @JSONField(name = "token")
    public String auctionToken;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "lurl")
            public String lossNoticeUrl;

            @JSONField(name = "nurl")
            public String winNoticeUrl;

            @JSONField(name = "price")
            public String price;
        }
    }
}
