package unnamed;

import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * 广点通自渲染广告的数据：标题、描述、图片等取自平台的广告数据
 */
public class GdtNativeAdWrapper extends BaseNativeAdRender2<NativeUnifiedADData> {
    public GdtNativeAdWrapper(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId, IAdListener adListener) {
        this(adData, null, sceneAdId, sourceType, positionId, adListener);
    }

    /**
     * Only adData and the listener reach the base; the video option, scene, source and position
     * arguments are not kept.
     */
    public GdtNativeAdWrapper(NativeUnifiedADData adData, VideoOption videoOption, String sceneAdId, String sourceType,
                              String positionId, IAdListener adListener) {
        super(adData, adListener);
    }

    @Override
    public void loadAd() {
    }

    /**
     * The other getters dereference adData, so check this first.
     */
    @Override
    public boolean isAvailable() {
        return adData != null;
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return adData.getImgList();
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    /**
     * 0 is never a valid resource ID, so it means none.
     */
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String getBodyText() {
        return adData.getTitle();
    }

    @Override
    public String getTitle() {
        return adData.getDesc();
    }

    @Override
    public String getAdvertiser() {
        return adData.getTitle();
    }

    @Override
    public String getAdChoicesUrl() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }
}
