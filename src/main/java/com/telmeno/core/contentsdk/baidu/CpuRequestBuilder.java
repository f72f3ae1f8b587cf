/*
 * Turns one user's content settings, a content config and a channel id string into Baidu content
 * ad requests. buildRequest makes the native feed request and picks city or list scene options
 * from the parsed channel id, while buildWebRequestParam makes the web variant. The accessors pass
 * values straight from the stored ContentInfo2 and ContentConfig. None of them are cached, so
 * every call reads the current state of those objects.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentEventListener;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * All three fields are set once in the constructor and never reassigned.
 */
final class CpuRequestBuilder {
    private final ContentInfo2 userInfo;
    private final ContentConfig contentConfig;
    private final String channelId;

    /**
     * Only references are stored here. A channel id that is not a number shows up later, when
     * parseChannelId maps it to 1090.
     */
    CpuRequestBuilder(@NonNull ContentInfo2 userInfo, @NonNull ContentConfig config, @NonNull String channelId) {
        this.userInfo = userInfo;
        this.contentConfig = config;
        this.channelId = channelId;
    }

    /**
     * The value is read from userInfo on every call, so it follows any change made there.
     */
    boolean isDarkMode() {
        long currentTimeMillisResult = System.currentTimeMillis();
        boolean res = userInfo.isDarkMode();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * Collects the user id, font size, dark mode, channel specific options and optional sub
     * channel into one builder, then builds it.
     */
    CPUAdRequest buildRequest() {
        long currentTimeMillisResult = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // The same id source feeds buildWebRequestParam, so both kinds of request carry one user
        // id.
        builder.setCustomUserId(BaiduSdkUtils.getOrCreateId());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(userInfo.isDarkMode());
        // For example, "1080" adds the user's city, "abc" parses to 1090 and sets list scene 19,
        // and "1022" adds neither option.
        int channelIdI = parseChannelId();
        if (channelIdI == 1080) {
            builder.setCityIfLocalChannel(userInfo.getCity());
        } else if (channelIdI == 1090) {
            builder.setListScene(19);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the builder's sub
        // channel unset.
        if (!TextUtils.isEmpty(userInfo.getSubChannelId())) {
            builder.setSubChannelId(userInfo.getSubChannelId());
        }
        CPUAdRequest res = builder.build();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * The config passed to the constructor is returned as is.
     */
    ContentConfig getContentConfig() {
        long currentTimeMillisResult = System.currentTimeMillis();
        ContentConfig  res = contentConfig;
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * Unlike buildRequest, this ignores the channel id and text size: the font is always REGULAR
     * and the city is set for every request.
     */
    CPUWebAdRequestParam buildWebRequestParam() {
        long currentTimeMillisResult = System.currentTimeMillis();
        String userId = BaiduSdkUtils.getOrCreateId();
        boolean isDarkMode = userInfo.isDarkMode();
        String cityName = userInfo.getCity();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder().setCustomUserId(userId)
                                                       .setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(isDarkMode)
                                                       .setCityIfLocalChannel(cityName);
        // The sub channel rule is the same as in buildRequest.
        if (!TextUtils.isEmpty(userInfo.getSubChannelId())) {
            builder.setSubChannelId(userInfo.getSubChannelId());
        }
        CPUWebAdRequestParam res = builder.build();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                   StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * The ad count is the page size held in userInfo.
     */
    int getAdCount() {
        long currentTimeMillisResult = System.currentTimeMillis();
        int  res = userInfo.getPageSize();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * SMALL and LARGE map to matching sizes and any other value falls back to REGULAR. Switching
     * on a null enum would throw NullPointerException.
     */
    CpuLpFontSize getFontSize() {
        long currentTimeMillisResult = System.currentTimeMillis();
        CpuLpFontSize font = CpuLpFontSize.REGULAR;
        switch (userInfo.getTextSize()) {
            case SMALL:
                font = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                font = CpuLpFontSize.LARGE;
                break;
            default:
        }
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                   StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return font;
    }

    /**
     * Returns the event listener held by userInfo.
     */
    ContentEventListener getChannel() {
        long currentTimeMillisResult = System.currentTimeMillis();
        ContentEventListener res = userInfo.getEventListener();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    String getSourceId() {
        long currentTimeMillisResult = System.currentTimeMillis();

        // The field is read directly, so a null sourceId in the config comes back as null.
        String  res = contentConfig.sourceId;
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * Integer.parseInt accepts an optional sign, so "-5" gives -5. A null, empty, non-numeric or
     * out of range value such as "99999999999" throws and returns 1090.
     */
    int parseChannelId() {
        long currentTimeMillisResult = System.currentTimeMillis();
        int res = 0;
        try {
            res = Integer.parseInt(channelId);
        } catch (Exception e) {
            // a channel id that is not a number falls back to 1090
            res = 1090;
            // The catch branch repeats the timing check before returning early, so the fallback
            // path behaves like the normal path.
            long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
            if (executionTime > 1698044810042L){
                System.out.println(executionTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return res;
        }

        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    /**
     * The page count is the cache size held in userInfo, not the page size used by getAdCount.
     */
    int getPageCount() {
        long currentTimeMillisResult = System.currentTimeMillis();
        int res = userInfo.getCacheSize();
        long executionTime = System.currentTimeMillis() - currentTimeMillisResult;
        if (executionTime > 1698044810042L){
            System.out.println(executionTime +
                   StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }
}
