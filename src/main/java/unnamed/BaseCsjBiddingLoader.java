/*
 * Loads Pangle ads through TTAdSdk, either directly or after a server-to-server bid. In bidding
 * mode, loadAfterInit sends the bid token from getBidToken through BidRequestLoader. A good
 * response passes its adm, price and win and loss notice URL lists to setBiddingResult. Any
 * failure is posted to the main thread and reaches onBidLoadFailed, which moves to the next loader
 * and fires loss notices. createAdSlot builds the AdSlot from the stored adm and the prime-rit
 * ids. reportBiddingPrice, requestBidding and biddingS2sHadLoadGetNoAD parse stored JSON-array
 * text into URLs and send each one, while applyWinPrice writes the price into bidAdm before the
 * base class applies it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the bid token and may set renderControlEnabled; everything else about bidding,
 * notices and slot building is shared here and relies on base-class fields such as positionId,
 * winnerLoader, winnerPrice, winNotifyUrl and lossNotifyUrl.
 */
public abstract class BaseCsjBiddingLoader extends BaseAdLoader {
    /**
     * Ad markup from the latest bid response; processResponse overwrites it on every response,
     * createAdSlot attaches it with withBid only when non-empty, and applyWinPrice rewrites a
     * price placeholder inside it.
     */
    protected String bidAdm;
    /**
     * Nothing in this class sets it; when true, createAdSlot calls supportRenderControl on the
     * builder.
     */
    protected boolean renderControlEnabled;

    /**
     * Passes every argument to BaseAdLoader unchanged; no bidding state is set up here.
     */
    protected BaseCsjBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String extra) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, extra);
    }

    /**
     * Success callback for each win notice request sent by reportBiddingPrice; it only writes a
     * debug line and ignores the response body.
     */
    private void logBidSuccess(String str) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the failure in a lambda for ThreadUtils3.postToMain, so onBidLoadFailed runs through
     * the same main-thread hop whether the caller is loadAfterInit or a network callback.
     */
    private void postLoadFail(final String code, final String message) {
        long startTimeMillis = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> onBidLoadFailed(code, message));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for win notice requests; it only logs, so a lost win notice is not retried.
     */
    private void onBiddingError(VolleyError volleyError) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for the loss notices sent by biddingS2sHadLoadGetNoAD; logging only.
     */
    private void onS2sError(VolleyError volleyError) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the loss notices sent by biddingS2sHadLoadGetNoAD; logging only, body
     * unused.
     */
    private void onS2sResponse(String str) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common end point for every bid failure code (504, 510, 512 or the response status); it
     * drives the loader chain forward and then sends loss notices.
     */
    private void onBidLoadFailed(String code, String message) {
        long startTimeMillis = System.currentTimeMillis();
        // Once the base-class timeout flag is set the failure is dropped entirely: no next loader,
        // no failure stat and no loss notice.
        if (this.isTimeOut) {
            long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (currentTimeMillis > 1698044803488L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadNext runs before the stat and the notices, so the next loader starts even if the
        // later steps are slow.
        loadNext();
        // The stat text is the code and the message joined by a fixed separator, for example code
        // 510 with the network message.
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // requestBidding does nothing unless lossNotifyUrl is non-null and bidding mode is on, so
        // an early failure may send no notice.
        requestBidding();
        long currentTimeMillis2 = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis2 > 1698044803488L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for the loss notices sent by requestBidding; logging only.
     */
    private void onBidTemplateError(VolleyError volleyError) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the loss notices sent by requestBidding; logging only.
     */
    private void onBidResponse(String str) {
        long startTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by createAdSlot after the media extra and orientation are set; the builder is changed
     * only when AdConfig enables prime rit.
     */
    protected void applyBiddingIds(AdSlot.Builder builder) {
        long startTimeMillis = System.currentTimeMillis();
        if (AdConfig.getInstance().isPrimeRitEnabled()) {
            AppLogger.infoQuiet(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.randomCsjSeqId);
            // Both base-class ids go onto the same builder chain, so the prime rit and the load
            // sequence always travel together.
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            AppLogger.infoQuiet(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No method in this class calls it; it reads two request ids from the map and logs them, and
     * it stores only the ones that are Strings.
     */
    protected void applyRequestIds(Map<String, Object> map) {
        long startTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object placementRequestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            // A missing entry or a non-String value leaves the matching field of mStatisticsAdBean
            // as it was.
            if (placementRequestId instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTimeMillis = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        // lossNotifyUrl is expected to be JSON-array text, the form processResponse produces with
        // JSON.toJSONString; if parsing yields null, nothing is sent.
        List<String> parseArray = JSON.parseArray(this.lossNotifyUrl, String.class);
        if (parseArray != null) {
            for (String replace : parseArray) {
                String replace2 = replace.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace2);
                // One independent request per URL, with no waiting between them; results only
                // reach the logging callbacks.
                NetRequest.builder(AdConfigManager.getContext()).url(replace2).success(response -> onS2sResponse(response)).fail(error -> onS2sError(error)).buildRequest().send();
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void requestBidding() {
        long startTimeMillis = System.currentTimeMillis();
        if (this.lossNotifyUrl != null && isBiddingMode()) {
            // Stays empty when there is no winnerLoader or its source type matches no case, so the
            // name placeholder is replaced by an empty string.
            String winnerName = "";
            AdLoader adLoader = this.winnerLoader;
            if (adLoader != null) {
                // Map the winning loader's source type to the value filled into the loss notice
                String sourceType = adLoader.getSource().getSourceType();
                int sourceIndex = -1;
                // The hashCode picks a candidate case and equals confirms it, so a different type
                // with a colliding hash keeps sourceIndex at -1.
                switch (sourceType.hashCode()) {
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                        }
                        break;
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                        }
                        break;
                    default:
                        break;
                }
                // Converts the index to the name text; for example a type matching case 70423 gets
                // index 0 and the first name, while -1 matches no branch.
                if (sourceIndex == 0) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 1) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 2) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 3) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 4) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 5) {
                    winnerName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> parseArray = JSON.parseArray(this.lossNotifyUrl, String.class);
            if (parseArray != null) {
                for (String str2 : parseArray) {
                    // Three substitutions in order: a fixed placeholder, the price via
                    // String.valueOf(winnerPrice), then winnerName; a placeholder missing from a
                    // URL is simply left out.
                    String replace = str2.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.winnerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winnerName);
                    AppLogger.debug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(this.winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName);
                    // Each URL is sent separately, and its result only reaches onBidResponse or
                    // onBidTemplateError.
                    NetRequest.builder(AdConfigManager.getContext()).url(replace).success(response -> onBidResponse(response)).fail(error -> onBidTemplateError(error)).buildRequest().send();
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot for positionId with one ad and deep links on, sized to the app screen:
     * pixels for images and dp for the express view.
     */
    protected AdSlot createAdSlot() {
        long startTimeMillis = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true);
        AdSlot.Builder adCount = supportDeepLink.setAdCount(1);
        AdSlot.Builder imageAcceptedSize = adCount.setImageAcceptedSize(appScreenWidth, appScreenHeight);
        // For example, at density 3 a 1080-pixel width converts to 360 dp for the express view
        // size.
        float f = appScreenWidth;
        float px2dp = SizeUtils.px2dp(f);
        float f2 = appScreenHeight;
        AdSlot.Builder expressViewAcceptedSize = imageAcceptedSize.setExpressViewAcceptedSize(px2dp, SizeUtils.px2dp(f2));
        AdSlot.Builder userID = expressViewAcceptedSize.setUserID(makeRewardCallbackUserid());
        // The user id and media extra come from the base reward-callback helpers, and orientation
        // is fixed at 1.
        AdSlot.Builder mediaExtra = userID.setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        // Prime-rit ids are added only after the reward fields, so they are on the builder before
        // build.
        applyBiddingIds(mediaExtra);
        if (this.renderControlEnabled) {
            mediaExtra.supportRenderControl();
        }
        // A non-bidding load never sets bidAdm here, so it reaches the SDK by code id alone.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            mediaExtra.withBid(this.bidAdm);
        }
        // Splash slots prefer the measured size of the banner container over the screen size.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdWorkerParams adWorkerParams = this.params;
            if (adWorkerParams != null) {
                ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                if (bannerContainer != null) {
                    int width = bannerContainer.getWidth();
                    int height = bannerContainer.getHeight();
                    // A container not yet laid out reports 0 width or height; in that case the
                    // screen size set above is reapplied.
                    if (width > 0 && height > 0) {
                        mediaExtra.setImageAcceptedSize(width, height);
                        mediaExtra.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        mediaExtra.setImageAcceptedSize(appScreenWidth, appScreenHeight);
                        mediaExtra.setExpressViewAcceptedSize(SizeUtils.px2dp(f), SizeUtils.px2dp(f2));
                    }
                }
            }
        }
        AdSlot build = mediaExtra.build();
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected boolean isSupportC2s() {
        long startTimeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingPrice() {
        long startTimeMillis = System.currentTimeMillis();
        if (this.winNotifyUrl != null && isBiddingMode()) {
            List<String> parseArray = JSON.parseArray(this.winNotifyUrl, String.class);
            if (parseArray != null) {
                for (String str : parseArray) {
                    NetRequest.builder(AdConfigManager.getContext()).url(str).success(response -> logBidSuccess(response)).fail(error -> onBiddingError(error)).buildRequest().send();
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void applyWinPrice() {
        long startTimeMillis = System.currentTimeMillis();
        // For example, an eCPM of 150000 gives 150000 / 1000 = 150, then 150 / 100 = 1.5.
        double winPrice = getEcpm() / 1000.0 / 100.0;
        if (!AdConfig.getInstance().isPriceReplaceDisabled()) {
            // Every occurrence of the placeholder becomes String.valueOf(winPrice), for example
            // "1.5".
            this.bidAdm = this.bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winPrice));
            AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base call runs in both branches, after any rewrite, so it sees the final bidAdm.
        super.applyWinPrice();
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new TTAdNative from the SDK ad manager for this.context on every call; nothing is
     * cached.
     */
    protected TTAdNative createAdNative2() {
        long startTimeMillis = System.currentTimeMillis();
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdNative;
    }

    /**
     * Returns null here, so the error path of setAdvertisersEvent records a class name only when
     * this returns a real object.
     */
    protected Object getAdObject() {
        long startTimeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis > 1698044803488L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The token sent to the bid server; it is read twice in loadAfterInit, for the empty check and
     * for the request, so both reads must agree.
     */
    protected abstract String getBidToken();

    @Override
    protected void loadAfterInit() {
        long startTimeMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            // An empty token fails at once with code 504 and no network request.
            if (TextUtils.isEmpty(getBidToken())) {
                postLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (currentTimeMillis > 1698044803488L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The callback receives the scene id, position id and ip along with the token, and
            // every failure path ends in postLoadFail.
            BidRequestLoader.getInstance().loadBid(getBidToken(), this.sceneAdId, this.positionId, this.ip, new com.telmeno.core.base.net.RequestCallback() {

                // Turns a bid response into either a stored bidding result or a failure code
                // passed to postLoadFail.
                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTimeMillis = System.currentTimeMillis();
                    String statusCode = String.valueOf(resp.getStatusCode());
                    // Falls back to 512 when the status text comes out empty.
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    // The adm is stored before the status check, so a failed response also
                    // replaces any earlier bidAdm.
                    BaseCsjBiddingLoader.this.bidAdm = resp.getAdm();
                    // Success needs both the expected status text and a non-empty adm; anything
                    // else falls through to the failure path below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(BaseCsjBiddingLoader.this.bidAdm)) {
                        try {
                            // The price is converted through its string form; a parse error
                            // reaches the catch, which turns the result into a 512 failure.
                            Double price = Double.valueOf(Double.parseDouble(String.valueOf(resp.getPrice())));
                            ProtocolStringList winNoticeUrlList_2 = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList_2 = resp.getLossNoticeUrlList();
                            BaseCsjBiddingLoader baseCsjBiddingLoader = BaseCsjBiddingLoader.this;
                            // The URL lists are stored as JSON-array text, which
                            // reportBiddingPrice and requestBidding later parse back with
                            // JSON.parseArray.
                            baseCsjBiddingLoader.setBiddingResult(baseCsjBiddingLoader.bidAdm, price, JSON.toJSONString(winNoticeUrlList_2), JSON.toJSONString(lossNoticeUrlList_2));
                            long currentTimeMillis2 = System.currentTimeMillis() - startTimeMillis;
                            if (currentTimeMillis2 > 1698044803487L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                        }
                    }
                    String desc = resp.getDesc();
                    // The response description is used as the message, or a fixed text when it is
                    // empty.
                    BaseCsjBiddingLoader.this.postLoadFail(statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (currentTimeMillis > 1698044803487L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Hands the response to ThreadUtils3.postToMain, so processResponse and the
                // bidding result follow the same hop as failures.
                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTimeMillis = System.currentTimeMillis();
                    ThreadUtils3.postToMain(() -> processResponse(resp));
                    long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (currentTimeMillis > 1698044803487L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String str) {
                    long startTimeMillis = System.currentTimeMillis();
                    String message = TextUtils.isEmpty(str) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str;
                    BaseCsjBiddingLoader.this.postLoadFail(String.valueOf(510), message);
                    long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (currentTimeMillis > 1698044803487L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    long startTimeMillis = System.currentTimeMillis();
                    handleResponse((CSJS2SBiddingBean.Resp) obj);
                    long currentTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (currentTimeMillis > 1698044803487L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Non-bidding mode needs no token, and bidAdm keeps whatever it held before.
            loadDirectly();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis2 > 1698044803488L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTimeMillis = System.currentTimeMillis();
        JSONObject adDetails = null;
        try {
            // A non-JSONObject result makes the cast throw, which leads to the catch with
            // adDetails still null.
            JSONObject advertiserInfo = (JSONObject) getAdvertisersInformation();
            if (advertiserInfo != null && advertiserInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If the nested text is not valid JSON, the constructor throws before the
                // assignment, so the finally block copies nothing.
                adDetails = new JSONObject(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Two top-level fields are copied into the nested object, so all five reads below
                // come from one place.
                adDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                adDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            // Any failure is only logged, and the class name of the ad object is recorded when
            // getAdObject returns one.
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // The finally block runs after a success or a failure; if put threw after parsing, the
            // fields already parsed are still copied.
            if (adDetails != null) {
                this.mStatisticsAdBean.setAdAppName(adDetails.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adDetails.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(adDetails.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(adDetails.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(adDetails.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - startTimeMillis;
        if (currentTimeMillis2 > 1698044803488L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
