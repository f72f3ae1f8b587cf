/*
 * Wraps the DPSdk content SDK in one process-wide helper that starts the SDK on demand and hands
 * out news tabs, draw-feed widgets, drama lists and drama detail widgets through callbacks. Every
 * DPSdk-backed builder goes through ensureSdkReady: if the SDK is up, the work runs at once;
 * otherwise initialization is started and the same public call is re-posted after 200 ms until it
 * succeeds. The csjIsInit and csjInitializing flags are the shared state behind this gate, set by
 * initDpSdk and its start callback. The Ks methods delegate straight to one DramaKSLoader, with no
 * readiness check.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppInfo2
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.lanrovex.loader.DramaKSLoader
import com.lanrovex.loader.DramaLoader
import com.lanrovex.loader.DrawWidgetLoader
import com.lanrovex.loader.NewsFragmentLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import unnamed.CoverImage
import unnamed.ContentPageTracker
import unnamed.DramaDetailListener
import unnamed.DrawAdCallback
import unnamed.ThreadUtils2

class PangleContentADHelper private constructor() {
    companion object {
        /**
         * Lazy with SYNCHRONIZED, so concurrent first accesses build only one helper, and all
         * flags and loaders below live on that single instance.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }
    }

    /**
     * Holds the last DPSdk.start result; while true, ensureSdkReady runs work immediately and
     * never touches the SDK again.
     */
    private var csjIsInit = false
    /**
     * True from the start of initDpSdk until the start callback or an exception; while set, a
     * second init attempt fails fast instead of calling DPSdk.init again.
     */
    private var csjInitializing = false

    private val newsLoader = NewsFragmentLoader()

    private val drawWidgetLoader = DrawWidgetLoader()

    private val dramaLoader = DramaLoader()

    private val dramaKSLoader = DramaKSLoader()

    /**
     * Ensures ContentPageTracker is registered once per helper, however many times initialization
     * is retried.
     */
    private var isFirstInit = true

    /**
     * Ad data is prepared through the provider first, and only its completion starts DPSdk; no
     * callbacks are passed, so the outcome is visible only through csjIsInit.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.getInstance().pangleAdDataProvider.initSDKAdData(context) {
            initDpSdk(context, null, null)
        }
    }

    private fun initDpSdk(context: Context, onInitSuccess: (() -> Unit)?, onInitFail: (() -> Unit)?) {
        // A call made while a start is pending reports failure, so the caller retries later rather
        // than starting the SDK twice.
        if (csjInitializing) {
            onInitFail?.invoke();

            return
        }
        try {
            csjInitializing = true
            val configBuilder = DPSdkConfig.Builder()
                .debug(AppInfo2.isDebug())
                .debug(true)
            LogUtils.logI(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // In the test environment an A/B switch picks between two app ids; outside it, the
            // same byte array as the switch-on branch is used.
            val appId =
                if (AppInfo2.isTestEnv()) {
                    // 测试模式下按开关选择 appId
                    if (ComponentManager.getInstance().abTestProvider.isEnabled(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        StringDecoder.decode(
                            byteArrayOf(85, 65, 102, 67, 80, 88, 102, 68, 92, 69, 69, 80, 94, 83, 108, 9, 25, 83, 66, 94, 87),
                            byteArrayOf()
                        )
                    } else {
                        StringDecoder.decode(
                            byteArrayOf(85, 65, 102, 67, 80, 88, 102, 68, 92, 69, 69, 80, 94, 83, 29, 83, 68, 86, 95),
                            byteArrayOf()
                        )
                    }
                } else
                    StringDecoder.decode(
                        byteArrayOf(85, 65, 102, 67, 80, 88, 102, 68, 92, 69, 69, 80, 94, 83, 108, 9, 25, 83, 66, 94, 87),
                        byteArrayOf()
                    )
            LogUtils.logI(
                StringDecoder.decode(
                    byteArrayOf(-44, -86, -125, -41, -88, -84, 102, -48, -107, -99, -43, -127, -71, -46, -91, -128, 100, 125, 122),
                    byteArrayOf()
                ),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appId
            )
            // init must come before start; success or failure is reported only through the start
            // callback, which is also where csjInitializing is cleared.
            DPSdk.init(context.applicationContext, appId, configBuilder.build())
            DPSdk.start { result, message ->
                csjIsInit = result
                LogUtils.logI(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
                if (csjIsInit) {
                    LogUtils.logI(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onInitSuccess?.invoke()
                } else {
                    LogUtils.logI(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onInitFail?.invoke()
                }
                // Cleared on both outcomes, so after a failed start a later ensureSdkReady call
                // can run initDpSdk again.
                csjInitializing = false
            }

            // Runs once the start has been requested, whatever its result, but only on the first
            // attempt that reaches this point.
            if (isFirstInit) {
                isFirstInit = false
                AppContext.getApplication().registerActivityLifecycleCallbacks(ContentPageTracker());
            }
        } catch (e: Exception) {
            // Any exception from building the config, init or start ends the attempt: the flag is
            // reset so the next retry can start over, and the caller gets onInitFail.
            LogUtils.logI(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message)
            csjInitializing = false
            onInitFail?.invoke()
        }
    }

    /**
     * SDK 已就绪时执行 onSuccess；否则尝试初始化，未能立即就绪时执行 onFail，由调用方延迟重试。
     */
    private fun ensureSdkReady(context: Context, onSuccess: () -> Unit, onFail: () -> Unit) {
        // Fast path: onSuccess runs synchronously on the caller's thread.
        if (csjIsInit) {
            onSuccess.invoke();

            return
        }

        // DPSdk is started only after the provider reports ad data ready; otherwise that load is
        // requested and this call fails at once, leaving the retry to the caller.
        if (ComponentManager.getInstance().pangleAdDataProvider.isAdDataReady()) {
            initDpSdk(context, onSuccess, onFail)
        } else {
            initPangleContent(context)

            onFail.invoke()
        }
    }

    /**
     * The config is given the CSJ_INFO platform and the decoded type and style before every
     * attempt, so each retry re-applies them to the same object.
     */
    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ensureSdkReady(context, {
            callBack.invoke(newsLoader.buildNewsTabs(contentConfig))
        }, {
            // Retries itself every 200 ms with no limit; for example, if the SDK becomes ready 1 s
            // after the first call, about five retries run before callBack fires once.
            ThreadUtils2.postDelayed({ buildNewsTabsWidget(context, contentConfig, callBack) }, 200)
        })
    }

    /**
     * Same flow as buildNewsTabsWidget, but builds a single tab for channelCategory.
     */
    fun buildNewsOneTabWidget(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ensureSdkReady(context, {
            callBack.invoke(newsLoader.buildNewsTab(channelCategory, contentConfig))
        }, {
            ThreadUtils2.postDelayed(
                { buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack) }, 200
            )
        })
    }

    fun buildDrawWidget(
        context: Context, enableRefresh: Boolean = true, progressBarStyle: Int,
        quizDrawWidgetHandler: DrawAdCallback, callBack: (Fragment, DrawAdCallback.Listener?) -> Unit
    ) {
        // The widget is created only after the SDK is ready, so each retry passes the same
        // arguments to a new attempt.
        ensureSdkReady(context, {
            val partWidget = drawWidgetLoader.createWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            // Forwards the four lifecycle calls to the loader's widget, so the caller can drive it
            // through the DrawAdCallback.Listener interface alone.
            val widgetListenerWrapper = object : DrawAdCallback.Listener {
                override fun reload() {
                    partWidget.reload()
                }

                override fun destroy() {
                    partWidget.destroy()
                }

                override fun pause() {
                    partWidget.pause()
                }

                override fun resume() {
                    partWidget.resume()
                }
            }
            val dummyFragment = Fragment()

            // When the widget exposes no fragment, a new empty Fragment is passed so callBack
            // receives a non-null value; the listener still drives partWidget.
            callBack.invoke(partWidget.fragment ?: dummyFragment, widgetListenerWrapper)
        }, {
            ThreadUtils2.postDelayed({ buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack) }, 200)
        })
    }

    /**
     * Looks up one drama by id once the SDK is ready; the callback type allows a null result.
     */
    fun requestDrama(context: Context, dramaId: Long, callBack: (CoverImage?) -> Unit) {
        ensureSdkReady(context, {
            dramaLoader.requestDramaById(dramaId, callBack)
        }, {
            ThreadUtils2.postDelayed({ requestDrama(context, dramaId, callBack) }, 200)
        })
    }

    /**
     * Asks the loader for its first page of dramas.
     */
    fun requestAllDrama(context: Context, callBack: (List<CoverImage>) -> Unit) {
        ensureSdkReady(context, {
            dramaLoader.requestFirstDramaPage(callBack)
        }, {
            ThreadUtils2.postDelayed({ requestAllDrama(context, callBack) }, 200)
        })
    }

    /**
     * Paged variant; page and count go to the loader unchanged.
     */
    fun requestAllDrama(context: Context, page: Int, count: Int, callBack: (List<CoverImage>) -> Unit) {
        ensureSdkReady(context, {
            dramaLoader.requestAllDrama2(page, count, callBack)
        }, {
            ThreadUtils2.postDelayed({ requestAllDrama(context, page, count, callBack) }, 200)
        })
    }

    /**
     * The id list may hold nulls by its type; it is passed to the loader unchanged.
     */
    fun requestDrama(context: Context, dramaIds: List<Long?>, callBack: (List<CoverImage>) -> Unit) {
        ensureSdkReady(context, {
            dramaLoader.requestDramaByIds(dramaIds, callBack)
        }, {
            ThreadUtils2.postDelayed({ requestDrama(context, dramaIds, callBack) }, 200)
        })
    }

    /**
     * Ks pages are created synchronously by DramaKSLoader, with no DPSdk readiness check or retry.
     */
    fun createKsContentPage(context: Context?, source: Long, freeEpisodeCount: Int, unlockEpisodeCount: Int, pageListener: GZKsContentPage.TubeInteractListener): GZKsContentPage.Page {
        return dramaKSLoader.createTubePage(context, source, freeEpisodeCount, unlockEpisodeCount, pageListener)
    }

    fun buildKsContentPage(context: Context, source: Long, channel: ContentPage?, contentListener: GZKsContentPage.ContentListener?, videoListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?): GZKsContentPage.Page {
        return dramaKSLoader.createContentPage(context, source, channel, contentListener, videoListener, interactListener);
    }

    /**
     * Builds a detail widget for a CoverImage, retrying every 200 ms with the same arguments, like
     * the other DPSdk builders.
     */
    fun createDramaDetail(
        context: Context, gzdpDrama: CoverImage, bottomOffset: Int, scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?, igzdpDramaListener: DramaDetailListener, callBack: (DramaDetailWidget) -> Unit) {
        ensureSdkReady(context, {
            callBack.invoke(dramaLoader.createDramaDetailWidget(gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener))
        }, {
            ThreadUtils2.postDelayed({ createDramaDetail(context, gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener, callBack) }, 200)
        })
    }

    // 微短剧
    fun createKsDetailPage(channel: ContentPage?, contentListener: GZKsContentPage.ContentListener?, videoListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?): GZKsContentPage.Page {
        // Returns the loader's page directly, and any of the nullable listeners is forwarded as
        // given.
        return dramaKSLoader.createChannelPage(channel, contentListener, videoListener, interactListener);
    }

    /*
    微短剧
     */
    fun fetchKsDrama(context: Context, source: Long, fetchTubeResultCb: ((List<ContentPage>) -> Unit)?) {
        // Delegates directly; the nullable result callback is forwarded as is.
        dramaKSLoader.fetchDramas(context, source, fetchTubeResultCb);
    }

    /*
    微短剧
     */
    fun fetchKsDramaRange(context: Context, source: Long, dramaId: Long, fetchTubeResultCb: ((ContentPage?) -> Unit)?) {
        // Requests one drama by dramaId for the given source; the callback type allows a null
        // result.
        dramaKSLoader.requestKSDrama(context, source, dramaId, fetchTubeResultCb);
    }

    fun fetchKsDramaPage(context: Context, source: Long, page: Int, perPage: Int, fetchTubeResultCb: ((List<ContentPage>) -> Unit)?) {
        // page and perPage go to the loader unchanged; no paging arithmetic is done here.
        dramaKSLoader.requestTubes(context, source, page, perPage, fetchTubeResultCb);
    }
    fun fetchKsDramaList(context: Context, source: Long, ids: MutableList<Long>, fetchTubeResultCb: ((List<ContentPage>) -> Unit)?) {
        // The mutable id list is handed to the loader as is.
        dramaKSLoader.requestDramasByIds(context, source, ids, fetchTubeResultCb);
    }

    fun pauseKsPlayer() {
        // Player control and listener cleanup act on the single DramaKSLoader that every Ks method
        // of this helper uses.
        dramaKSLoader.pausePlayer();
    }

    fun clearKsListeners() {
        dramaKSLoader.clearListeners();
    }

    fun resumeKsPlayer() {
        dramaKSLoader.resumePlayer()
    }
}
