/*
 * Builds news feed fragments through the DPSdk factory and ties their events to reporting via
 * ContentActionRouter. Each build method obtains a DPWidgetNewsParams, attaches a
 * NewsListenerWrapper and an ad listener, asks the factory for the fragment, sends one report for
 * the given ContentConfig and returns the fragment. The wrapper classes sit between the SDK and an
 * inner listener: they run their own reporting, logging or share handling, then pass most
 * callbacks on to the delegate. The wrappers and the router calls hold the same ContentConfig
 * object, so a sourceId written when an ad shows is carried by any later report that uses that
 * config.
 */
package com.lanrovex.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.contentsdk.base.model.ContentConfig
import unnamed.ContentActionRouter
import unnamed.ContentPageTracker

/**
 * 资讯中心片段加载器 - 负责构建并配置资讯中心片段容器
 */
class NewsFragmentLoader {

    /**
     * 创建资讯中心片段容器
     *
     * @param config 内容配置信息
     * @return 配置完成的资讯中心片段
     */
    fun buildNewsTabs(config: ContentConfig): Fragment {
        // 构建资讯中心参数，包括事件监听器和广告监听器
        val newsParams = DPWidgetNewsParams.obtain()
            .listener(NewsListenerWrapper(config, DefaultNewsListener()))
            .adListener(PassThroughAdListener())

        // 创建资讯中心片段并上报
        val newsFragment = DPSdk.factory().createNewsTabs(newsParams).fragment
        // Sent once per call, after the factory has built the fragment and before it is returned;
        // the listener wrapper keeps the same config object for the reports it sends later.
        ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withConfig(config)
            .send()

        return newsFragment
    }

    /**
     * 创建特定频道的资讯中心片段
     *
     * @param channelId 频道分类
     * @param config 内容配置信息
     * @return 配置完成的资讯中心频道片段
     */
    fun buildNewsTab(channelId: String, config: ContentConfig): Fragment {
        // 构建单个资讯频道参数
        val newsParams = DPWidgetNewsParams.obtain()
            .channelCategory(channelId)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(config, SimpleNewsListener()))
            .adListener(AdListenerWrapper(config, SimpleAdListener()))

        // 创建资讯频道片段并上报
        val channelFragment = DPSdk.factory().createNewsOneTab(newsParams).fragment
        // Unlike buildNewsTabs, this path sets a channel category and the refresh animation and
        // wraps the ad listener as well, so ad shows in this fragment also reach reporting through
        // AdListenerWrapper.
        ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withConfig(config)
            .send()

        return channelFragment
    }

    /**
     * 资讯组件监听器包装类 - 用于包装用户自定义的监听器，并添加额外的事件处理逻辑
     */
    class NewsListenerWrapper(
        var config: ContentConfig,
        var delegate: IDPNewsListener
    ) : IDPNewsListener() {

        /**
         * Kept per wrapper instance, and each build call creates a new wrapper, so every fragment
         * from this loader reports its first completed refresh once and skips the report on later
         * refreshes.
         */
        private var firstRefresh = true

        /**
         * 点击分享按钮回调，交给分享处理
         *
         * @return 始终返回 true
         */
        override fun onDPNewsClickShare(params: MutableMap<String, Any>?): Boolean {
            // A null map skips share handling, but the callback still returns true.
            if (params != null) {
                try {
                    // Both values are read by key and cast to String?; a missing key gives null,
                    // which is passed on as is, while a value of another type throws
                    // ClassCastException, which the catch below swallows, so that share click does
                    // nothing.
                    val sharedValue = params[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    AppContext.handleShare(
                        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?,
                        sharedValue as String?
                    )
                } catch (e: Exception) {
                    // 忽略读取分享数据时的异常
                }
            }
            // Returns true without calling delegate.onDPNewsClickShare, so the inner listener does
            // not receive share clicks.
            return true
        }

        /**
         * From here on, callbacks with no extra logic forward unchanged to the delegate; with
         * DefaultNewsListener or SimpleNewsListener as the delegate they end in the
         * IDPNewsListener base behavior.
         */
        override fun onDPNewsDetailEnter(params: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailEnter(params)
        }

        override fun onDPNewsDetailExit(params: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExit(params)
        }

        override fun onDPNewsDetailExitOnce(params: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExitOnce(params)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(params: MutableMap<String, Any>?, data: IDPNativeData?) {
            delegate.onDPNewsFavor(params, data)
        }

        /**
         * The delegate's list is returned unchanged, null included.
         */
        override fun onDPNewsFilter(params: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return delegate.onDPNewsFilter(params)
        }

        /**
         * 点击新闻内容
         */
        override fun onDPNewsItemClick(params: MutableMap<String, Any>?) {
            // 上报当前内容配置
            ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withConfig(config)
                .send()
            // 更新内容配置
            ContentPageTracker.setContentConfig(config)
            // 继续事件传递
            delegate.onDPNewsItemClick(params)
        }

        override fun onDPNewsLike(params: MutableMap<String, Any>?, data: IDPNativeData?) {
            delegate.onDPNewsLike(params, data)
        }

        override fun onDPNewsOtherA(params: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherA(params)
        }

        override fun onDPNewsOtherB(params: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherB(params)
        }

        override fun onDPNewsOtherC(params: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherC(params)
        }

        override fun onDPNewsOtherD(params: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherD(params)
        }

        override fun onDPNewsOtherE(params: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherE(params)
        }

        override fun onDPNewsScrollTop(params: MutableMap<String, Any>?) {
            delegate.onDPNewsScrollTop(params)
        }

        override fun onDPNewsVideoDetailOrientation(params: MutableMap<String, Any>?) {
            delegate.onDPNewsVideoDetailOrientation(params)
        }

        /**
         * 刷新完成回调
         */
        override fun onDPRefreshFinish() {
            // 仅在首次刷新完成时上报
            if (firstRefresh) {
                // The flag is cleared before sending, so if the report throws, the next refresh
                // still does not report again.
                firstRefresh = false
                ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withConfig(config)
                    .send()
            }
            // The delegate is notified on every refresh, not just the first.
            delegate.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(params: MutableMap<String, Any>?) {
            delegate.onDPRelatedNewsClick(params)
        }

        /**
         * Whatever view the delegate builds, or null, is returned unchanged.
         */
        override fun onDPStickView(context: Context, parent: ViewGroup?): View? {
            return delegate.onDPStickView(context, parent)
        }

        override fun onDPVideoContinue(params: MutableMap<String, Any>?) {
            delegate.onDPVideoContinue(params)
        }

        override fun onDPVideoOver(params: MutableMap<String, Any>?) {
            delegate.onDPVideoOver(params)
        }

        override fun onDPVideoPause(params: MutableMap<String, Any>?) {
            delegate.onDPVideoPause(params)
        }

        override fun onDPVideoPlay(params: MutableMap<String, Any>?) {
            delegate.onDPVideoPlay(params)
        }
    }

    /**
     * 资讯广告监听器 - 只调用父类实现，不添加额外逻辑
     */
    private class PassThroughAdListener : IDPAdListener() {
        /**
         * 广告被点击
         */
        override fun onDPAdClicked(params: MutableMap<String, Any>?) {
            // Each override here only calls the IDPAdListener base method, so the class acts like
            // the base listener; buildNewsTabs uses it, so ad events from that fragment cause no
            // reporting or logging in this file.
            super.onDPAdClicked(params)
        }

        /**
         * 广告填充失败
         */
        override fun onDPAdFillFail(params: MutableMap<String, Any>?) {
            super.onDPAdFillFail(params)
        }

        /**
         * 广告播放完成
         */
        override fun onDPAdPlayComplete(params: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(params)
        }

        /**
         * 广告播放继续
         */
        override fun onDPAdPlayContinue(params: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(params)
        }

        /**
         * 广告播放暂停
         */
        override fun onDPAdPlayPause(params: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(params)
        }

        /**
         * 广告播放起始
         */
        override fun onDPAdPlayStart(params: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(params)
        }

        /**
         * 广告请求中
         */
        override fun onDPAdRequest(params: MutableMap<String, Any>?) {
            super.onDPAdRequest(params)
        }

        /**
         * 广告请求失败
         */
        override fun onDPAdRequestFail(code: Int, msg: String?, params: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, params)
        }

        /**
         * 广告请求成功
         */
        override fun onDPAdRequestSuccess(params: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(params)
        }

        /**
         * 广告显示
         */
        override fun onDPAdShow(params: MutableMap<String, Any>?) {
            super.onDPAdShow(params)
        }
    }

    /**
     * 广告监听器包装类 - 用于包装用户自定义的广告监听器，并添加额外的事件处理逻辑
     */
    class AdListenerWrapper(
        var config: ContentConfig,
        var delegate: IDPAdListener
    ) : IDPAdListener() {

        /**
         * 广告点击事件
         */
        override fun onDPAdClicked(params: MutableMap<String, Any>?) {
            // Every ad callback in this wrapper runs the base method first and then the delegate,
            // so the delegate sees each event after the base handling.
            super.onDPAdClicked(params)
            delegate.onDPAdClicked(params)
        }

        /**
         * 广告填充失败事件
         */
        override fun onDPAdFillFail(params: MutableMap<String, Any>?) {
            super.onDPAdFillFail(params)
            delegate.onDPAdFillFail(params)
            // Logging comes after both calls and only when params is non-null; the map enters the
            // message through its toString.
            if (params != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params
                )
            }
        }

        /**
         * 广告播放完成事件
         */
        override fun onDPAdPlayComplete(params: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(params)
            delegate.onDPAdPlayComplete(params)
        }

        /**
         * 广告播放继续事件
         */
        override fun onDPAdPlayContinue(params: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(params)
            delegate.onDPAdPlayContinue(params)
        }

        /**
         * 广告播放暂停事件
         */
        override fun onDPAdPlayPause(params: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(params)
            delegate.onDPAdPlayPause(params)
        }

        /**
         * 广告播放开始事件
         */
        override fun onDPAdPlayStart(params: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(params)
            delegate.onDPAdPlayStart(params)
        }

        /**
         * 广告请求事件
         */
        override fun onDPAdRequest(params: MutableMap<String, Any>?) {
            // This callback runs the base method and logs, with no delegate call, unlike the other
            // callbacks in this class.
            super.onDPAdRequest(params)
            if (params != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params
                )
            }
        }

        /**
         * 广告请求失败事件
         */
        override fun onDPAdRequestFail(code: Int, msg: String?, params: MutableMap<String, Any>?) {
            // The code and message go to the delegate before logging; the log line joins params,
            // code and msg, and a null msg appears as the text null through Kotlin string
            // concatenation.
            super.onDPAdRequestFail(code, msg, params)
            delegate.onDPAdRequestFail(code, msg, params)
            if (params != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                )
            }
        }

        /**
         * 广告请求成功事件
         */
        override fun onDPAdRequestSuccess(params: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(params)
            delegate.onDPAdRequestSuccess(params)
            // Same non-null guard as the other log calls, so a null map produces no log line while
            // the base and delegate calls still run.
            if (params != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params
                )
            }
        }

        /**
         * 广告显示事件
         */
        override fun onDPAdShow(params: MutableMap<String, Any>?) {
            super.onDPAdShow(params)
            // The report below follows base and delegate handling and is sent on each call,
            // whether or not params is null.
            delegate.onDPAdShow(params)

            // 上报内容配置，若回调数据中带有字符串值则写入 sourceId
            ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withConfig(config.also {
                    // also returns the same config object, so writing sourceId changes the config
                    // shared with this wrapper and every other holder of it; a later show whose
                    // map lacks the key keeps the earlier sourceId.
                    if (params != null) {
                        val sourceValue = params[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                        // Only a String value is written; a value of another type, such as a
                        // number, leaves sourceId as it was.
                        if (sourceValue != null && sourceValue is String) {
                            it.sourceId = sourceValue
                        }
                    }
                })
                .send()
        }
    }

    /**
     * 默认资讯监听器实现 - 空实现，用作默认监听器
     */
    private class DefaultNewsListener : IDPNewsListener()

    /**
     * 资讯广告监听器实现 - 空实现，直接使用父类实现
     */
    private class SimpleAdListener : IDPAdListener()

    /**
     * 单个资讯频道监听器实现 - 空实现，直接使用默认实现
     */
    private class SimpleNewsListener : IDPNewsListener()
}
