package unnamed;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.telmeno.core.contentsdk.baidu.BaiduContentItem;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;

import java.util.List;

/** 百度资讯列表中的一条内容（资讯、图片、视频或广告），取自内容 SDK 的一条数据 */
public class AdItem implements FeedItem {
    /**
     * Generic fields are read from info. Fields the generic type lacks are read from the raw
     * cpuData.
     */
    private final ContentInfo info;
    private final IBasicCPUData cpuData;

    public AdItem(ContentInfo info) {
        this.info = info;
        // The info must be a BaiduContentItem; any other ContentInfo throws ClassCastException
        // when the item is constructed.
        this.cpuData = ((BaiduContentItem) info).getCpuData();
    }

    public InfoType getInfoType() {
        return info.getInfoType();
    }

    public String getTitle() {
        return info.getTitle();
    }

    public String getLabel() {
        return info.getLabel();
    }

    public int getVideoDuration() {
        return info.getVideoDuration();
    }

    public List<String> getImageUrls() {
        return info.getImageUrls();
    }

    /**
     * These come from the raw CPU data, unlike getImageUrls, which uses the generic info.
     */
    public List<String> getPreferredImageUrls() {
        return cpuData.getSmallImageUrls();
    }

    public String getImageUrl() {
        return info.getCoverUrl();
    }

    public String getAuthor() {
        return info.getAuthor();
    }

    public String getUpdateTime() {
        return info.getUpdateTime();
    }

    public int getPlayCount() {
        return cpuData.getPlayCounts();
    }

    public String getAppName() {
        return cpuData.getBrandName();
    }

    public boolean isAppDownload() {
        return cpuData.isNeedDownloadApp();
    }

    public String getAppVersion() {
        return info.getAppVersion();
    }

    public String getAppPublisher() {
        return info.getAppPublisher();
    }

    public String getAppPrivacyUrl() {
        return info.getAppPrivacyUrl();
    }

    public String getAppPermissionUrl() {
        return info.getAppPermissionUrl();
    }

    /**
     * The click is handed to the content SDK item, which needs the clicked view.
     */
    public void onClick(View view) {
        info.onClick(view);
    }
}
