/*
 * Abstract base for a rewarded-video ad loader that can take part in price bidding, in either a
 * client-side mode or a server-to-server (S2S) mode. The constructor reads the bidding type once
 * and caches the host Activity through a weak reference. loadAfterInit picks the path. When
 * property is 5 and biddingType is 1, it fetches a buyer id, asks BidRequester for a bid, and on
 * the main thread either records the bid with setBiddingResult or moves on with loadNext and
 * reports the failure. Otherwise it clears any earlier S2S price and token and calls loadDirectly.
 * After the auction, the win and loss hooks either hand off to subclass methods (client-side) or
 * fill macros in winNotifyUrl or lossNotifyUrl and request them (S2S).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply sendBiddingWinResult and sendBiddingLossResult for client-side bidding. The
 * base loader supplies the shared fields used here, such as property, winnerPrice, s2sBidPrice,
 * bidToken, the notify URLs and mStatisticsAdBean.
 */
public abstract class RewardVideoBidLoader extends com.telmeno.core.adcore.ad.loader.BaseAdLoader {
    /**
     * Placeholders substituted into the notify URLs. String.replace swaps every occurrence of a
     * macro, and PRICE_MACRO is filled in both the win URL and the loss URL.
     */
    private static final String PRICE_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TOKEN_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_MACRO = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once at construction and fixed for the loader's lifetime; the value 1 is what
     * isBiddingModeS2s and the S2S branches test for.
     */
    protected final int biddingType;
    /**
     * Held weakly so the loader does not keep a finished Activity in memory; resolveActivity
     * rebuilds it when the referent is gone.
     */
    protected WeakReference<Activity> activityRef;

    public RewardVideoBidLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        this.biddingType = AdConfig.getInstance().getBiddingType();
        // Resolving here caches the Activity early, so a later isSupportCache or show usually hits
        // the cached reference.
        resolveActivity();
    }

    /**
     * Failure callback for the win-notice request sent by reportBiddingPrice; it only writes a
     * fixed debug line and does not read the error.
     */
    private void logVolleyErrorStat(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the loss-notice request sent by sendLossNotice; it only writes a fixed
     * debug line.
     */
    private void logLoadSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the win-notice request sent by reportBiddingPrice.
     */
    private void logRefreshSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for the loss-notice request sent by sendLossNotice.
     */
    private void logRefreshError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An IAdListener2 receives the code and message wrapped in ErrorInfo, while a plain
     * IAdListener gets the no-argument callback and both values are dropped. With no listener set,
     * nothing happens.
     */
    protected void notifyShowFailed(int code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        if (iAdListener != null) {
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader topSource) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base bookkeeping runs first; the notice below is only for client-side bidding,
        // because S2S loss notices go out through sendLossNotice instead.
        super.biddingECPMLoss(topSource);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The loss reason depends on whether the winning loader's source type equals one fixed
            // value. The price is the winner's price in hundredths.
            sendBiddingLossResult(topSource.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), getLossNoticePrice());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader topSource) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMWin(topSource);
        // S2S wins are reported by reportBiddingPrice through winNotifyUrl, so only client-side
        // bidding calls the subclass here.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            sendBiddingWinResult();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Client-side loss hook: lossReason is one of the two fixed values chosen in biddingECPMLoss,
     * and price is winnerPrice times 100, truncated.
     */
    protected abstract void sendBiddingLossResult(String lossReason, int price);

    /**
     * Client-side win hook, called only from biddingECPMWin when bidding mode is on and S2S is
     * off.
     */
    protected abstract void sendBiddingWinResult();

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing of its own; it returns the base class's type.
        AdSourceType adSourceType = super.getAdSourceType();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void requestBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        // This needs winnerLoader to be set, or the dereference throws. The winner's source type
        // is hashed into the token macro, and reason 1 is sent. sendLossNotice itself does nothing
        // unless in S2S mode with a loss URL present.
        sendLossNotice(HashUtils.hashString(this.winnerLoader.getSource().getSourceType()), getLossNoticePrice(), 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the current ecpm from one of three sources. With property 5 and S2S, it uses
     * s2sBidPrice, already in whole units, and ignores both arguments. With property 5 and
     * client-side bidding, it uses price in hundredths. Otherwise it parses ecpmLevel.
     */
    protected void updateEcpmPrice(int price, String ecpmLevel) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.property == 5) {
            if (this.biddingType == 1) {
                Double d = this.s2sBidPrice;
                if (d != null) {
                    // A null s2sBidPrice, as when no bid was recorded, leaves the current ecpm
                    // untouched.
                    setCurADSourceEcpmPrice(d);
                }
            } else if (price != -1) {
                // A price of -1 means no price. Dividing by 100.0 avoids integer division: 1550
                // becomes 15.5, not 15.
                setCurADSourceEcpmPrice(price / 100.0);
            }
        } else {
            try {
                // For example, "3.2" gives 3.2. A null or non-numeric ecpmLevel throws inside
                // Double.valueOf and is swallowed.
                setCurADSourceEcpmPrice(Double.valueOf(ecpmLevel));
            } catch (Exception e) {
                // not a number: the price stays as it is
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Fills the macros of lossNotifyUrl and requests it (S2S bidding only)
    protected void sendLossNotice(String sourceHash, int price, int reason) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = this.lossNotifyUrl;
        if (url != null && this.property == 5 && this.biddingType == 1) {
            // The URL field is overwritten with the filled copy, so the macros are gone after the
            // first call and a later call requests the same already-filled URL. A zero price fills
            // the price macro with an empty string; 1234 fills it with "1234".
            this.lossNotifyUrl = url.replace(PRICE_MACRO, price == 0 ? "" : String.valueOf(price)).replace(TOKEN_MACRO, sourceHash).replace(COUNT_MACRO, String.valueOf(reason));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNotifyUrl);
            // The request is not awaited; its outcome only reaches the two logging callbacks and
            // never changes loader state.
            com.telmeno.core.base.net.NetRequest.builder(AdConfigManager.getContext())
                    .url(this.lossNotifyUrl).success(s -> logLoadSuccess(s)).fail(e -> logRefreshError(e)).buildRequest().send();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected boolean isBiddingModeS2s() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only for bidding type 1; every other value, including 0, counts as not S2S.
        boolean s2s = this.biddingType == 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s2s;
    }

    @Override
    protected boolean isSupportC2s() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unconditionally reports client-side bidding support.
        return true;
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        // Caching depends on an Activity being available now. As a side effect, this call
        // refreshes activityRef.
        boolean supported = resolveActivity() != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    // Win and loss notices carry prices in cents: this loader's ecpm, or the winner's price when it lost
    protected int getWinNoticePrice() {
        // The cast truncates rather than rounds, so an ecpm of 7.999 gives 799.9, which becomes
        // 799.
        return (int) (getEcpm() * 100);
    }

    protected int getLossNoticePrice() {
        // winnerPrice comes from the base class, so this is only meaningful once the auction has
        // set a winner. For example, 12.345 gives 1234.
        return (int) (this.winnerPrice * 100);
    }

    // Fills the price macro of winNotifyUrl and requests it (S2S bidding only)
    @Override
    protected void reportBiddingPrice() {
        // Runs only in S2S mode with a win URL present. Like sendLossNotice, it overwrites the URL
        // with its filled copy. An ecpm of 0 leaves the price macro empty.
        long currentTimeMillis = System.currentTimeMillis();
        String url = this.winNotifyUrl;
        if (url != null && this.property == 5 && this.biddingType == 1) {
            int price = getWinNoticePrice();
            this.winNotifyUrl = url.replace(PRICE_MACRO, price == 0 ? "" : String.valueOf(price));
            com.telmeno.core.base.net.NetRequest.builder(AdConfigManager.getContext())
                    .url(this.winNotifyUrl).success(s -> logRefreshSuccess(s)).fail(e -> logVolleyErrorStat(e)).buildRequest().send();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            // Only a String value under the fixed key is copied. A null map, a missing key or a
            // value of another type leaves the placement request id as it was.
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected Activity resolveActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // The reference may point at null, so both the wrapper and its referent are checked before
        // the cached Activity is reused.
        if (this.activityRef != null && this.activityRef.get() != null) {
            Activity activity = this.activityRef.get();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        // First it tries the Activity behind the loader's own context, then falls back to whatever
        // Activity is on top.
        Activity activityByContext = ActivityUtils.getActivityByContext(this.context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        // A null result is wrapped too. get() then returns null, so the next call tries the lookup
        // again instead of keeping a stale answer.
        this.activityRef = new WeakReference<>(activityByContext);
        Activity activity2 = this.activityRef.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity2;
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String adPositionId, RewardVideoADListener rewardVideoADListener, String bidToken) {
        RewardVideoAD rewardVideoAD;
        long currentTimeMillis = System.currentTimeMillis();
        Boolean volumeOn = null;
        int mutedConfig = this.mutedConfig;
        // A mutedConfig of 0 leaves the volume choice to the SDK by using the constructors without
        // the flag. A value of 1 maps to volumeOn false, and any other non-zero value maps to
        // true.
        if (mutedConfig != 0) {
            volumeOn = Boolean.valueOf(mutedConfig != 1);
        }
        // An empty or null bidToken selects the ordinary constructors. A token selects the
        // constructors that carry it, which always need the volume flag.
        if (TextUtils.isEmpty(bidToken)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, adPositionId, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, adPositionId, rewardVideoADListener, volumeOn.booleanValue());
            }
        } else if (volumeOn != null) {
            rewardVideoAD = new RewardVideoAD(context, adPositionId, rewardVideoADListener, volumeOn.booleanValue(), bidToken);
        } else {
            // With a token but no muted config, sound defaults to on, because the token
            // constructor has no flagless form here.
            rewardVideoAD = new RewardVideoAD(context, adPositionId, rewardVideoADListener, true, bidToken);
        }
        // Every ad built here gets server-side verification options, with a user id and custom
        // data taken from the base class's reward-callback helpers.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    public String getAppId2() {
        long currentTimeMillis = System.currentTimeMillis();
        // This assumes the ad source is a GDTSource; any other source type throws
        // ClassCastException.
        String appId = ((GDTSource) getSource()).getAppId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only property 5 with bidding type 1 asks for an S2S bid first; every other combination
        // loads straight away through the branches at the end.
        if (this.property == 5) {
            if (this.biddingType == 1) {
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no bid can be requested, so the load is counted as failed and
                // the next source is tried synchronously.
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698044804087L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The bid request is asynchronous, and both outcomes below are posted to the main
                // thread before they touch loader state.
                BidRequester.getInstance().requestBid(getAppId2(), this.positionId, buyerId, this.ip, new com.telmeno.core.base.net.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The result is assumed to be a GDTS2SBiddingBean.Resp; any other type
                        // throws ClassCastException inside the callback.
                        dispatchResponse((GDTS2SBiddingBean.Resp) obj);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804087L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String str) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A transport-level failure is reported with code 510 and the message from
                        // the request layer.
                        postBidFailure(String.valueOf(510), str);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void dispatchResponse(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ThreadUtils3.postToMain(() -> handleResponse(resp));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void postBidFailure(final String code, final String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ThreadUtils3.postToMain(() -> reportBidFailure(code, msg));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The order is to move on to the next source first, then record the failure
                    // statistic, then send an S2S loss notice. That notice has an empty source
                    // hash, price 0 (so the price macro is left empty) and reason 4.
                    private void reportBidFailure(String code, String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long startTime2 = System.currentTimeMillis();
                        RewardVideoBidLoader.this.loadNext();
                        long elapsed2 = System.currentTimeMillis() - startTime2;
                        if (elapsed2 > 1698044804088L) {
                            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long startTime3 = System.currentTimeMillis();
                        RewardVideoBidLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed3 = System.currentTimeMillis() - startTime3;
                        if (elapsed3 > 1698044804088L) {
                            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        RewardVideoBidLoader.this.sendLossNotice("", 0, 4);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804087L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only the first bid of the first seat is used. Empty lists, or an exception
                    // while recording, fall through to the failure report below.
                    private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        if (!seatbidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The bid price is in hundredths, so 2500 becomes 25.0.
                                        // setBiddingResult stores it together with the token and
                                        // the win and loss notice URLs.
                                        Double d = bid.getPrice() / 100.0;
                                        long startTime2 = System.currentTimeMillis();
                                        RewardVideoBidLoader.this.setBiddingResult(token, d, bid.getNurl(), bid.getLurl());
                                        long elapsed2 = System.currentTimeMillis() - startTime2;
                                        if (elapsed2 > 1698044804088L) {
                                            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                        if (elapsed > 1698044804087L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    } catch (Exception e) {
                                        // reported below as a failed bid
                                    }
                                }
                            }
                        }
                        // With no no-bid reason in the response, the code defaults to 512 with the
                        // base message. A non-empty reason replaces the code, and a matching known
                        // value appends its own text to the message.
                        String code = String.valueOf(512);
                        String eventMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                eventMsg = eventMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // Even a successful response with no usable bid goes through
                        // postBidFailure, so it ends the same way as a transport failure.
                        postBidFailure(code, eventMsg);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698044804087L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Clearing these keeps an earlier bid's price and token from leaking into this
                // load or into updateEcpmPrice.
                this.s2sBidPrice = null;
                this.bidToken = null;
                // Client-side or non-bidding loads skip the bid round trip entirely.
                loadDirectly();
            }
        } else {
            this.s2sBidPrice = null;
            this.bidToken = null;
            loadDirectly();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        // adInfo stays null unless advertiser information exists. The finally block copies fields
        // only from a non-null adInfo.
        JSONObject adInfo = null;
        try {
            // A non-JSONObject result throws ClassCastException, which is caught below and leaves
            // adInfo null.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                adInfo = new JSONObject();
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // A missing key falls back to a fixed default string. If that text is not valid
                // JSON, the constructor throws, but the three fields already put into adInfo are
                // still copied in finally, and the last two stay null.
                JSONObject extraInfo = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // This runs even after an exception, so any fields gathered before the failure still
            // reach the statistics bean; absent keys become null there.
            if (adInfo != null) {
                this.mStatisticsAdBean.setAdAppName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each native renderer from the caller is wrapped, so the wrapper, not the raw renderer,
        // is what the base loader uses.
        NativeAdContainerWrapper nativeAdContainerWrapper = new NativeAdContainerWrapper(iNativeAdRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdContainerWrapper;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iInteractionAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does the same wrapping for interaction renderers as the overload above does for native
        // ones.
        InteractionRenderWrapper interactionRenderWrapper = new InteractionRenderWrapper(iInteractionAdRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionRenderWrapper;
    }

    /**
     * Interface fields are implicitly public static final. The codes run from -1 to 5 with no 0,
     * so 0 matches none of them.
     */
    public interface StateCodes {
        public static final int STATE_ACTIVE = 1;
        public static final int STATE_FAILED = 3;
        public static final int STATE_LOADING = 5;
        public static final int STATE_NONE = -1;
        public static final int STATE_READY = 2;
        public static final int STATE_SHOWN = 4;
    }
}
