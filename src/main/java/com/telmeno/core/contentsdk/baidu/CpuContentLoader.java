/*
 * Wraps Baidu's NativeCPUManager to fetch pages of content for one channel and delivers them to a
 * ContentLoadListener as ContentInfo items. The constructor reads channel id, source id, timeout
 * and page size from CpuRequestBuilder and builds the manager around a listener adapter. If the
 * builder is null or the source id is empty, no manager is built and startLoading only logs.
 * startLoading requests a page and schedules one retry on the main-thread Handler; either result
 * callback clears that pending retry. The first non-empty result also sends a one-time action
 * through ContentActionRouter.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.contentsdk.R;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.contentsdk.R;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ContentActionRouter;

/**
 * 百度 CPU 内容加载器
 * 负责内容加载
 */
final class CpuContentLoader {
    /**
     * Page number passed to loadAd: incremented before each request and decremented on error, so a
     * failed page is requested again.
     */
    private int attemptCount = 0;
    private int contentId;
    private NativeCPUManager cpuManager; // CPU 加载管理器
    /**
     * Filled from getPageCount, the same value used as the request timeout below.
     */
    private int refreshDelay; // 刷新延迟时间（毫秒）
    private Handler mainHandler; // 主线程 Handler
    private boolean firstLoadPending; // 标记是否需要触发首次加载的 action

    CpuContentLoader(Context context, CpuRequestBuilder requestBuilder, ContentLoadListener contentLoadListener) {
        if (requestBuilder == null) {
            // contentId has not been parsed yet at this point, so the log always shows 0.
            ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId);
            return;
        }
        
        // 初始化主线程 Handler
        mainHandler = new Handler(Looper.getMainLooper());
        contentId = requestBuilder.parseChannelId();
        String baiduAdId = requestBuilder.getSourceId();
        // Example: a value of 5000 gives a 5000 ms request timeout and a retry scheduled at 6000
        // ms.
        refreshDelay = requestBuilder.getPageCount();
        
        // 验证百度广告ID
        if (TextUtils.isEmpty(baiduAdId)) {
            if (contentLoadListener != null) {
                contentLoadListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ContentLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Leaves cpuManager null and firstLoadPending false, so startLoading will do nothing.
            return;
        }
        
        // 标记需要触发首次加载的 action
        firstLoadPending = true;
        
        // 创建广告监听适配器
        CpuAdListenerAdapter adListener = new CpuAdListenerAdapter() {
            @Override
            public void onAdError(String errorMessage, int errorCode) {
                long startTime = System.currentTimeMillis();
                // 移除所有回调
                mainHandler.removeCallbacksAndMessages(null);
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId);
                ContentLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                if (contentLoadListener != null) {
                    // Messages containing this marker are replaced by the localized network-error
                    // string; any other message is passed through unchanged.
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        contentLoadListener.onLoadedContentError(AppContext.getContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        contentLoadListener.onLoadedContentError(errorMessage);
                    }
                }
                // Example: startLoading raised attemptCount from 0 to 1; the error returns it to
                // 0, so the next startLoading requests page 1 again.
                attemptCount--;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044810040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> adData) {
                long startTime = System.currentTimeMillis();
                // 广告加载成功，移除所有超时等未完成的操作
                mainHandler.removeCallbacksAndMessages(null);
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId);
                // An empty result is reported as an error but attemptCount is kept, so the next
                // request moves on to the following page.
                if (adData == null || adData.isEmpty()) {
                    if (contentLoadListener != null) {
                        contentLoadListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044810040L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                
                List<ContentInfo> contentList = new ArrayList<>();
                for (IBasicCPUData data : adData) {
                    // Every item gets the builder's content config before being handed to the
                    // listener.
                    BaiduContentItem contentItem = new BaiduContentItem(data);
                    contentItem.setConfig(requestBuilder.getContentConfig());
                    contentList.add(contentItem);
                }
                
                // 触发首次加载的 action
                if (firstLoadPending) {
                    ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withConfig(requestBuilder.getContentConfig())
                            .send();
                    // Cleared only after a non-empty result, so errors and empty pages leave the
                    // action pending for a later success.
                    firstLoadPending = false;
                }
                
                ContentLoadListener currentListener = contentLoadListener;
                if (currentListener != null) {
                    String channelString = String.valueOf(contentId);
                    // The channel id is passed as its decimal string form.
                    currentListener.onLoadedContent(channelString, contentList);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044810040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Landing-page callbacks perform no work here.
            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> params, NativeCPUManager.DataPostBackListener listener) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044810040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044810040L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        
        // Built last so the adapter, which reads mainHandler and contentId, is complete before any
        // callback can arrive.
        cpuManager = new NativeCPUManager(context, baiduAdId, adListener);
        cpuManager.setPageSize(requestBuilder.getAdCount());
        // The timeout shares its value with refreshDelay, so the scheduled retry fires one second
        // after a request would time out.
        cpuManager.setRequestTimeoutMillis(requestBuilder.getPageCount());
        cpuManager.setRequestParameter(requestBuilder.buildRequest());
    }
    
    /**
     * 调用广告加载接口
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId);
        // The decrement followed by the pre-increment leaves attemptCount unchanged, so the retry
        // requests the same page; for example 1 becomes 0 and then 1 again.
        attemptCount--;
        cpuManager.loadAd(++attemptCount, contentId, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810041L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始加载广告
     */
    void startLoading() {
        long startTime = System.currentTimeMillis();
        // Null when the builder was null or the source id was empty.
        if (cpuManager == null) {
            ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810041L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Each call posts another delayed retry; earlier retries are cancelled only when a success
        // or error callback arrives.
        cpuManager.loadAd(++attemptCount, contentId, true);
        
        // 启动定时任务，在刷新延迟时间后强制调用一次接口
        mainHandler.postDelayed(()->{retryLoad();}, refreshDelay + 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810041L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
