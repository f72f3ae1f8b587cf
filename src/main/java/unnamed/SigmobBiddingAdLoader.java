/*
 * Runs the bidding flow for one ad placement on top of BaseAdLoader. When bidding mode is off it
 * loads directly; otherwise it requests a bid through DeviceReporter, sending the app id, position
 * id and WindAds SDK token. The first bid with a price that parses is stored through
 * setBiddingResult with its win and loss notice URLs. A missing or unparsable bid moves on to the
 * next loader and records a failure. reportBiddingPrice and requestBidding fill placeholder tokens
 * in the stored win or loss URL, encrypting the price with the Sigmob app key, and send it with
 * NetRequest, whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdDispatcher;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * getSource() is cast to SigmobSource in several methods, so an instance must be built with that
 * source type or those casts throw ClassCastException.
 */
public abstract class SigmobBiddingAdLoader extends BaseAdLoader {

    /**
     * Tokens decoded once when the class loads and searched for with String.replace in the notice
     * URLs; the key token is filled in both the win and loss URL, the other two only in the loss
     * URL.
     */
    private static final String keyPlaceholder = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String timeoutPlaceholder = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String statusPlaceholder = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public SigmobBiddingAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adCallback, AdWorkerParams params, String style) {
        super(ctx, adSource, positionConfigItem, adCallback, params, style);
    }


    /**
     * Token taken from the WindAds shared instance and passed with the device report so the bid
     * request carries it.
     */
    private String getSdkToken() {
        return WindAds.sharedAds().getSDKToken();
    }

    /**
     * Handlers for the loss notice request; both only write a debug log, so a failed notice is
     * neither retried nor reported further.
     */
    private void onRequestSuccess(String s) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));

    }

    private void onRequestError(VolleyError volleyError) {
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));

    }

    /**
     * Handlers for the win notice request, likewise limited to logging.
     */
    private void onBidSuccess(String s) {
        AppLogger.debug(AD_LOG_TAG,
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));

    }

    private void onBidError(VolleyError volleyError) {
        AppLogger.debug(AD_LOG_TAG,
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));

    }

    @Override
    protected void requestBidding() {

        // Runs only when an earlier bid left a loss URL and the loader is in bidding mode;
        // otherwise nothing is sent.
        if (lossNotifyUrl != null && isBiddingMode()) {
            AppLogger.debug(StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + sceneAdId, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));


            AdDispatcher parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            int tmax = 2;
            // Because && binds tighter than ||, tmax becomes 2000 when the parent dispatcher
            // exists and is in long wait mode, or whenever this loader timed out; otherwise it
            // stays 2.
            if (parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.isLongWaitMode() || isTimeOut) {
                tmax = 2000;
            }
            int lossReason;
            // Without a winning loader, or with a source type outside the six matched ones, the
            // reason is 10001; matched types give 1 to 6 in the order checked.
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                // maps the winning source type to the loss reason code of the notice
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 6;
                } else {
                    lossReason = 10001;
                }
            } else {
                lossReason = 10001;
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{})
                    + tmax
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + statusPlaceholder
                    + StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + lossReason);

            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + winnerPrice);

            // winnerPrice is scaled by 100 and written with BigDecimal.valueOf, so 12.5 gives
            // "1250.0", then encrypted with the source's Sigmob app key to replace the key token.
            String enCode = AesCipher.encrypt(((SigmobSource) (getSource())).getSigmobAppKey(), BigDecimal.valueOf(winnerPrice * 100.0).toString());
            // The filled URL is stored back into lossNotifyUrl, so afterwards the field holds the
            // URL that was sent.
            lossNotifyUrl = lossNotifyUrl.replace(keyPlaceholder, enCode).replace(timeoutPlaceholder, String.valueOf(tmax)).replace(statusPlaceholder, String.valueOf(lossReason));

            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(
                            new byte[]{}, new byte[]{}), StringDecoder.decode(
                            new byte[]{}, new byte[]{})
                    + lossNotifyUrl);
            // Sent asynchronously; its outcome only reaches the logging handlers above.
            NetRequest.builder(AdConfigManager.getApplication()).url(lossNotifyUrl)
                    .success(s -> onRequestSuccess(s))
                    .fail(volleyError -> onRequestError(volleyError))
                    .buildRequest().send();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM is reported as computable only while the loader is in bidding mode.
        return isBiddingMode();
    }

    @Override
    protected void reportBiddingPrice() {


        // Same guard as the loss path: needs a win URL from the bid and bidding mode.
        if (winNotifyUrl != null && isBiddingMode()) {
            AppLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}));

            //将价格转换为分
            String price = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + price);

            // Only the key token is replaced here, with the encrypted price from
            // getEcpmByProperty; a value of 2.0 becomes "200.0" before encryption.
            String enCode = AesCipher.encrypt(((SigmobSource) (getSource())).getSigmobAppKey(), price);
            winNotifyUrl = winNotifyUrl.replace(keyPlaceholder, enCode);

            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(
                    new byte[]{}, new byte[]{})
                    + winNotifyUrl);
            NetRequest.builder(AdConfigManager.getApplication()).url(winNotifyUrl)
                    .success(s -> onBidSuccess(s))
                    .fail(volleyError -> onBidError(volleyError))
                    .buildRequest().send();
        }
    }

    @Override
    protected void loadAfterInit() {
        // Non-bidding placements skip the bid request and load straight away.
        if (!isBiddingMode()) {
            loadDirectly();
            return;
        }
        // Each outcome is posted to the main thread through ThreadUtils3 before it touches loader
        // state.
        DeviceReporter.getInstance().reportDeviceInfo(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new RequestCallback() {
            @Override
            public void onFail(String s) {
                // A failed report is handled like a no-bid, with reason code 504 and the failure
                // text as message.
                postHandleResult(String.valueOf(504), s);
            }

            @Override
            public void onSuccess(Object requestContent) {
                // Treats the success payload as a BidResponse; any other type throws
                // ClassCastException here.
                BidResponse bidResponse = (BidResponse) requestContent;
                onBidResponse(bidResponse);
            }

            public void onBidResponse(BidResponse bidResponse) {
                ThreadUtils3.postToMain(() -> parseBidResponse(bidResponse));
            }

            private void parseBidResponse(BidResponse bidResponse) {
                // A response arriving after the loader timed out is dropped.
                if (isTimeOut) {
                    return;
                }
                String bidId = bidResponse.bidId;
                List<BidResponse.SeatBid> seatBids = bidResponse.seatBids;
                if (seatBids != null && !seatBids.isEmpty()) {
                    // Only the first bid of the first seat is considered; empty or null lists fall
                    // through to the no-bid path.
                    List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                    if (bids != null && !bids.isEmpty()) {
                        BidResponse.SeatBid.Bid bid = bids.get(0);
                        String ecpm = bid.price;
                        if (!TextUtils.isEmpty(ecpm)) {
                            try {
                                // A price that Double.parseDouble rejects is caught and falls
                                // through to the no-bid path instead of failing the load.
                                Double price = Double.parseDouble(ecpm);
                                // Returns early so a valid bid never reaches postHandleResult.
                                setBiddingResult(bidId, price, bid.winNotifyUrl, bid.lossNotifyUrl);
                                return;
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
                // The response's noBidReason becomes the code; if it is null, the concatenation in
                // handleBidResult shows the text null.
                postHandleResult(bidResponse.noBidReason, StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }

            private void postHandleResult(String noBidReason, String errorMessage) {
                // Posts again even when called from parseBidResponse, which already runs on the
                // main thread, so handling waits for a later main-thread turn.
                ThreadUtils3.postToMain(() -> handleBidResult(noBidReason, errorMessage));
            }

            private void handleBidResult(String noBidReason, String errorMessage) {
                // Checked again because the loader can time out between posting and running.
                if (isTimeOut) {
                    return;
                }
                // Order matters: hand over to the next loader first, then record the failure, then
                // call requestBidding, which sends a loss notice only if a loss URL was set
                // earlier.
                loadNext();
                loadFailStat(noBidReason + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + errorMessage);
                requestBidding();
            }
        });
    }
}
