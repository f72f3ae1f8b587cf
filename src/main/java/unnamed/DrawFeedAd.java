/*
 * Loads one draw-style video feed ad through TTAdNative and plugs it into the shared bidding
 * loader base. loadAd asks the SDK asynchronously; on success the first ad is kept in drawFeedAd,
 * wrapped as nativeAdData, and adListener is told it loaded, while an error or an empty result
 * falls through to loadNext. doShow, getMediaExtraJson and destroy all work on drawFeedAd, so
 * showing and reading advertiser data expect a load to have succeeded first. wrapperRender swaps
 * the base render for a VideoDrawStyle whenever a banner container is supplied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAd extends BaseCsjBiddingLoader {

    /**
     * First ad of the most recent successful load; stays null until onDrawFeedAdLoad receives a
     * non-empty list.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String realPosId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, realPosId);
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK answers through this listener, so loadAd returns before either callback runs and
        // results reach callers only through adListener or loadNext.
        createAdNative2().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // On a load error the next source is tried before the failure is recorded with the
                // error code and message joined together.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698044803508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list is handled like an error: the next source is tried and a
                // failure is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    // Only the first ad is used; any further ads in the list are ignored.
                    drawFeedAd = ads.get(0);

                    // Request ids are read from the ad's media extra info before the ad is
                    // wrapped.
                    applyRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to
                    // the load can already use it.
                    nativeAdData  = new CsjNativeAdWrapper(drawFeedAd, adListener, DrawFeedAd.this);

                    // With no listener the ad is still stored, just without notification.
                    if(adListener != null) {
                        adListener.onAdLoaded( );
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698044803508L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The SDK ad is released before the base class cleans up; the null check lets destroy run
        // when nothing ever loaded.
        if(drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The activity is given to the ad for download handling only when one is passed;
        // renderNativeView runs either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Advertiser information is the raw JSON from getMediaExtraJson; any reflection failure
        // propagates as a Throwable.
        JSONObject resBean = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resBean;
    }

    // Reads an internal object of the SDK's ad base class by reflection and asks it for its JSON form.
    protected JSONObject getMediaExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Looks two levels up the runtime class hierarchy of drawFeedAd for a declared field, so
        // it depends on the SDK's internal class layout; if the field is absent
        // NoSuchFieldException is thrown.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object adBaseObject = field.get(drawFeedAd);

        // getDeclaredMethod finds only methods declared on the object's exact class, not inherited
        // ones, and the result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Method method = adBaseObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(adBaseObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // The token is requested for a freshly built ad slot, separate from the slot created in
        // loadAd.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long start = System.currentTimeMillis();
        // The base class render is obtained first; one that is already a VideoDrawStyle is
        // returned unchanged.
        INativeAdRender adRender = super.wrapperRender(render);
        // Without a banner container the draw video style cannot be used
        if(adRender instanceof VideoDrawStyle){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803508L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRender;
        }

        // params may be null; with no params or no banner container the base render is kept.
        ViewGroup viewGroup =  params == null?null:params.getBannerContainer();
        if(viewGroup == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803508L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRender;
        }
        // Otherwise a VideoDrawStyle built on the banner container replaces the base render
        // entirely.
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, viewGroup);
        if(params.getDrawVideoBtnColors() != null){
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 counts as unset, so the style keeps its own default in that case.
        if(params.getDrawVideoBtnTextColor() != 0){
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoDrawStyle;
    }
}
