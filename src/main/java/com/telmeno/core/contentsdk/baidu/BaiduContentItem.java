/*
 * Wraps one Baidu IBasicCPUData record so the content layer can read it through the ContentInfo
 * interface and report clicks and impressions. Most getters forward a single field, but several
 * remap fields: the description falls back to a string resource for ads, the like count reads play
 * counts, the publish time is derived from the score, tags are small image URLs, and both the
 * content id and the cover URL come from the thumbnail URL. getInfoType classifies the record, and
 * isVideo and getDescription build on it. A ContentConfig supplied through setConfig travels with
 * the click and impression actions.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.telmeno.core.contentsdk.R;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ContentActionRouter;

/**
 * Holds no state beyond the wrapped record and the config, so every getter reads the record again
 * on each call instead of keeping a copy.
 */
public final class BaiduContentItem implements ContentInfo {

    /**
     * The SDK record every getter reads from; it is set once in the constructor and never
     * replaced.
     */
    private final IBasicCPUData cpuData;
    /**
     * Null until setConfig is called; onClick and onImpression pass whatever value it holds at
     * that moment, so a click before setConfig forwards null.
     */
    private ContentConfig config;
    /**
     * Package-private, so only code in this package can wrap a record; callers that want the
     * config attached to actions must also call setConfig before the item is clicked or shown.
     */
    BaiduContentItem(@NonNull IBasicCPUData data) {
        cpuData = data;
    }

    @Override
    public List<String> getImageUrls() {
        // Each method here follows the same pattern: note the start time, do the work, and print
        // the elapsed time only when it exceeds the fixed threshold; the print never changes the
        // returned value.
        long time = System.currentTimeMillis();
        List<String> list = cpuData.getImageUrls();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return list;
    }

    @Override
    public String getAppPackageName() {
        long time = System.currentTimeMillis();
        String name = cpuData.getAppPackageName();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public String getAppPermissionUrl() {
        long time = System.currentTimeMillis();
        String url = cpuData.getAppPermissionUrl();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    @Override
    public String getAppPrivacyUrl() {
        long time = System.currentTimeMillis();
        String url = cpuData.getAppPrivacyUrl();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    @Override
    public String getAppPublisher() {
        long time = System.currentTimeMillis();
        String publisher = cpuData.getAppPublisher();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return publisher;
    }

    @Override
    public String getAppVersion() {
        long time = System.currentTimeMillis();
        String version = cpuData.getAppVersion();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    @Override
    public String getAuthor() {
        long time = System.currentTimeMillis();
        String str = cpuData.getAuthor();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    @Override
    public int getCommentCount() {
        long time = System.currentTimeMillis();
        int num = cpuData.getCommentCounts();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return num;
    }

    @Override
    public String getLabel() {
        long time = System.currentTimeMillis();
        String label = cpuData.getLabel();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public String getTitle() {
        long time = System.currentTimeMillis();
        String title = cpuData.getTitle();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ContentType getType() {
        long time = System.currentTimeMillis();
        // Every item of this class reports INFO_BAIDU whatever the record's own type string is;
        // getInfoType gives the finer classification.
        ContentType type = ContentType.INFO_BAIDU;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public String getUpdateTime() {
        long time = System.currentTimeMillis();
        String update = cpuData.getUpdateTime();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return update;
    }

    @Override
    public int getVideoDuration() {
        long time = System.currentTimeMillis();
        int duration = cpuData.getDuration();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return duration;
    }

    /**
     * Exposes the wrapped record itself for callers that need SDK fields ContentInfo does not
     * cover; it is not an interface override.
     */
    public IBasicCPUData getCpuData() {
        long time = System.currentTimeMillis();
        IBasicCPUData cpuData1 = cpuData;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuData1;
    }

    @Override
    public boolean isVideo() {
        long time = System.currentTimeMillis();
        // Derived from getInfoType, so a record whose type string matches none of the known values
        // is never a video.
        boolean need = getInfoType() == InfoType.VIDEO;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return need;
    }

    @Override
    public String getDescription() {
        long time = System.currentTimeMillis();
        String desc = cpuData.getBrandName();
        String str;
        // TextUtils.isEmpty treats null and "" alike; only ad records get the fallback, so an info
        // or video record with no brand name returns null or an empty string unchanged.
        if (TextUtils.isEmpty(desc) && getInfoType() == InfoType.Ad) {
            // The fallback text is read from the application context held by the LoaderModule, so
            // this path depends on ModuleRegistry returning that module.
            desc = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            long time3 = System.currentTimeMillis() - time;
            if (time3 > 1698044810039L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return desc;
        } else {
            str = desc;
        }
        long time32 = System.currentTimeMillis() - time;
        if (time32 > 1698044810039L) {
            System.out.println(time32 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    @Override
    public int getLikeCount() {
        long time = System.currentTimeMillis();
        // The like count is the record's play count, not a separate like field.
        int counts = cpuData.getPlayCounts();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counts;
    }

    @Override
    public long getPublishTime() {
        long time = System.currentTimeMillis();
        // Scales the score by one million and rounds to the nearest long; for example, a score of
        // 2.5 gives 2500000 and a score of 0.0000007 gives 0.7, which rounds to 1.
        long sc = Math.round(cpuData.getScore() * 1E06);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sc;
    }

    /**
     * Must run before onClick or onImpression for the config to reach ContentActionRouter and
     * BaiduActivityTracker; calling it again replaces the earlier config.
     */
    void setConfig(ContentConfig config) {
        long time = System.currentTimeMillis();
        this.config = config;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getTags() {
        long time = System.currentTimeMillis();
        // Tags are the record's small image URL list, returned exactly as the SDK gives it.
        List<String> imgs = cpuData.getSmallImageUrls();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgs;
    }

    @Override
    public String getContentId() {
        long time = System.currentTimeMillis();
        // The thumbnail URL serves as the id, the same value getCoverUrl returns, so two records
        // sharing a thumbnail get equal ids.
        String id = cpuData.getThumbUrl();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public String getSource() {
        long time = System.currentTimeMillis();
        // Prepends the fixed prefix from StringDecoder to the record's image field; a null image
        // is appended as the text "null" by string concatenation.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getCoverUrl() {
        long time = System.currentTimeMillis();
        String url = cpuData.getThumbUrl();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * 资讯类型
     */
    @Override
    public InfoType getInfoType() {
        long time = System.currentTimeMillis();
        // The SDK type string is compared case-insensitively against four fixed strings in the
        // order Ad, INFO, IMAGE, VIDEO, and the first match wins.
        String cpuType = cpuData.getType();
        // Stays UNKNOWN when no string matches, including when the SDK returns null, because
        // equalsIgnoreCase(null) is false.
        InfoType result = InfoType.UNKNOWN;
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cpuType)){
            result = InfoType.Ad;
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1698044810039L) {
                System.out.println(time2 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cpuType)){
            result = InfoType.INFO;
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1698044810039L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cpuType)){
            result = InfoType.IMAGE;
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1698044810039L) {
                System.out.println(time2 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cpuType)){
            result = InfoType.VIDEO;
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1698044810039L) {
                System.out.println(time2 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        long time22 = System.currentTimeMillis() - time;
        if (time22 > 1698044810039L) {
            System.out.println(time22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        // Sends a click action with the current config through ContentActionRouter, then hands the
        // same config to BaiduActivityTracker before the analytics click is recorded.
        ContentActionRouter.create(StringDecoder.decode(
                new byte[]{},
                new byte[]{})).withConfig(config).send();
        BaiduActivityTracker.setConfig(config);
        // Records the click with the Sensors Analytics auto-track helper after the routing and
        // tracker updates have run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {

        long time = System.currentTimeMillis();
        // An impression only sends a routed action with the config; unlike onClick, it neither
        // updates BaiduActivityTracker nor records an analytics click.
        ContentActionRouter.create(StringDecoder.decode(
                new byte[]{},
                new byte[]{})).withConfig(config).send();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810039L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
