/*
 * Connects a shared content-service interface to one helper singleton and to a content SDK
 * initializer. It implements the news, draw, drama and KS drama service interfaces, and most
 * methods forward their arguments to PangleContentADHelper.instance, which returns results through
 * the passed callbacks. Setup runs in order: registerComponent registers the registry, then
 * initContentSdk initializes the helper and the SDK, but only after privacy consent. release,
 * pauseVideo and resumeVideo act on the helper's KS listeners and player. The two fragment loaders
 * build a ContentConfig from ContentParams, send it through ContentActionRouter, and then ask the
 * helper for a widget fragment.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.center.PangleContentADHelper
import com.telmeno.core.contentsdk.base.ContentOptions
import com.telmeno.core.contentsdk.base.RequestParams
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.content.ContentInitializer
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.ContentActionRouter
import unnamed.ContentParams
import unnamed.CoverImage
import unnamed.DramaDetailListener
import unnamed.DrawAdCallback
import unnamed.FragmentAdBuilder
import unnamed.GiftConstants

/**
 * The ARouter path lets other modules look up this service by path instead of by class.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService :
    IThirdGGSdkService, IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DrawService, IThirdGGSdkService.DramaKSService,
    IThirdGGSdkService.DramaService {


    companion object {
        /**
         * The fixed id under which registerComponent stores the result of getRegistry() in
         * ComponentManager.
         */
        private const val COMPONENT_ID = 1000006
    }

    /**
     * A null contentParams yields a config whose position id, name, channel ids and session id are
     * all null, while prdId is always taken from GiftConstants.configTextAF.
     */
    private fun createContentConfig(contentParams: ContentParams?): ContentConfig {
        val config = ContentConfig()
        config.contentPosId = contentParams?.posId
        config.contentPosName = contentParams?.posName
        config.prdId = GiftConstants.configTextAF
        config.channelIds = contentParams?.channelIds
        config.sessionId = contentParams?.sessionId
        return config
    }

    /**
     * A constant version number reported to callers, independent of any SDK state.
     */
    override fun getVersionCode() = 2010009

    override fun init(context: Context?) {
    }

    /**
     * 注册内容sdk 组件
     */
    override fun registerComponent() {
        // Registers getRegistry() with the shared ComponentManager under COMPONENT_ID.
        ComponentManager.getInstance().run {
            register(getRegistry(), COMPONENT_ID)
        }
    }

    /**
     * 内容sdk初始化
     */
    override fun initContentSdk(context: Context?) {
        // Both conditions must hold: without privacy consent or with a null context, nothing is
        // initialized and the call returns silently. The helper is initialized first, and then
        // ContentInitializer runs with the application context rather than the passed one.
        if (AppConfig.getInstance().isPrivacyAgreed && context != null) {
            PangleContentADHelper.instance.initPangleContent(context)
            val options = ContentOptions.builder().setListener(RequestParams.newBuilder().build()).build()
            ContentInitializer.initialize(AppContext.getApplication(), options)
        }
    }

    /**
     * 释放 内容sdk
     */
    override fun release() {
        PangleContentADHelper.instance.clearKsListeners()
    }

    /**
     * 停止 程序
     */
    override fun pauseVideo() {
        PangleContentADHelper.instance.pauseKsPlayer()
    }

    /**
     * 恢复 程序
     */
    override fun resumeVideo() {
        PangleContentADHelper.instance.resumeKsPlayer()
    }

    override fun prefetchContent(context: Context?, prependRequestCount: Long) {
    }


    /**
     * 是否个性化推荐
     */
    override fun getPersonRec(): Boolean {
        // Reads the flag from DPUpdate, so it reflects whatever setPersonalRec last stored there.
        return DPUpdate.getPersonRec()
    }

    /**
     * 设置个性化推荐
     */
    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

    /**
     * Results arrive asynchronously through dataCallBack, which may itself be null and may receive
     * a null list.
     */
    override fun fetchKsDramaList(
        context: Context,
        flatChildPosition: Long,
        dataCallBack: Callback2<in List<ContentPage?>?, Unit>?
    ) {
        PangleContentADHelper.instance.fetchKsDrama(context, flatChildPosition, dataCallBack)
    }

    override fun getProviderKey(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getProviderTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun fetchKsDramaByIds(
        context: Context,
        flatChildPosition: Long,
        adIds: MutableList<Long>,
        dataCallBack: Callback2<in List<ContentPage>?, Unit>?
    ) {
        // The id list goes to the helper unchanged, so an empty list is the helper's to handle.
        PangleContentADHelper.instance
            .fetchKsDramaList(context, flatChildPosition, adIds, dataCallBack)
    }

    override fun fetchKsDrama(
        context: Context,
        rangeBegin: Long,
        rangeEnd: Long,
        dataCallBack: Callback2<in ContentPage?, Unit>?
    ) {
        // Forwards the begin and end bounds and delivers a single nullable page.
        PangleContentADHelper.instance
            .fetchKsDramaRange(context, rangeBegin, rangeEnd, dataCallBack)
    }

    override fun fetchKsDramaPage(
        context: Context,
        positionId: Long,
        page: Int,
        pageSize: Int,
        dataCallBack: Callback2<in List<ContentPage>, Unit>
    ) {
        PangleContentADHelper.instance
            .fetchKsDramaPage(context, positionId, page, pageSize, dataCallBack)
    }

    /**
     * Unlike the fetch methods, this returns the helper's page object synchronously.
     */
    override fun createKsContentPage(
        context: Context?,
        positionId: Long,
        requestType: Int,
        widthPixels: Int,
        adCallBack: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.Page {
        return PangleContentADHelper.instance
            .createKsContentPage(context, positionId, requestType, widthPixels, adCallBack)
    }

    /**
     * Loading a page here maps to the helper's detail-page builder, with each listener passed
     * through even when null.
     */
    override fun loadContentPage(
        channel: ContentPage?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        return PangleContentADHelper.instance
            .createKsDetailPage(channel, contentListener, videoListener, interactListener)
    }

    override fun fetchNewsFeed(
        context: Context, flatChildPosition: Long,
        callback: Callback2<in CoverImage?, Unit>
    ) {
        // Uses the single-item requestDrama overload; the list-of-ids overload is used by
        // fetchDrawAdsByIds.
        PangleContentADHelper.instance.requestDrama(context, flatChildPosition, callback)
    }

    override fun fetchNewsPage(
        context: Context,
        page: Int,
        pageSize: Int,
        callback: Callback2<in List<CoverImage>?, Unit>
    ) {
        // The paged requestAllDrama overload, as opposed to the unpaged one in fetchDrawList.
        PangleContentADHelper.instance.requestAllDrama(context, page, pageSize, callback)
    }

    override fun createDetailPage(
        context: Context,
        contentPage: CoverImage,
        width: Int,
        height: Int,
        clickListener: View.OnClickListener?,
        adPageStyle: DramaDetailListener?,
        callback: Callback2<in DramaDetailWidget, Unit>
    ) {
        // adPageStyle is a precondition here: the !! throws NullPointerException if it is null,
        // before the helper is called.
        PangleContentADHelper.instance.createDramaDetail(
            context,
            contentPage,
            width,
            height,
            clickListener,
            adPageStyle!!,
            callback
        )
    }

    override fun fetchDrawList(
        context: Context,
        callback: Callback2<in List<CoverImage>?, Unit>
    ) {
        // Requests the full list without page arguments.
        PangleContentADHelper.instance.requestAllDrama(context, callback)
    }

    override fun fetchDrawAdsByIds(
        context: Context,
        adIds: MutableList<Long?>,
        callback: Callback2<in List<CoverImage>?, Unit>
    ) {
        PangleContentADHelper.instance.requestDrama(context, adIds, callback)
    }


    override fun showFragmentAd(
        fragment: Fragment,
        isNight: Boolean,
        stopAdSwitch: Int
    ) {
        // Builds the ad for the fragment and shows it at once, with no result reported back.
        FragmentAdBuilder.create(fragment, isNight, stopAdSwitch).show()
    }

    override fun loadDrawWidget(
        context: Context?,
        enableRefresh: Boolean,
        progressBarStyle: Int,
        adCallback: DrawAdCallback,
        callback: BinaryFunction<in Fragment, in DrawAdCallback.Listener?, Unit>?
    ) {
        // A null context or callback returns early, so neither adCallback nor callback is invoked.
        if (context == null || callback == null) {
            return
        }
        PangleContentADHelper.instance.buildDrawWidget(context, enableRefresh, progressBarStyle, adCallback, callback)
    }

    override fun loadContentFragment(
        context: Context?,
        pageId: String?,
        params: ContentParams?,
        callback: Callback2<in Fragment, Unit>?
    ) {
        // Any null among context, pageId or callback ends the call with no callback invoked.
        if (context == null || pageId == null || callback == null) {
            return
        }
        // Replaces the caller's channel ids with just pageId; for example, pageId "a" gives
        // channelIds ["a"]. If params is null, the config keeps null channel ids, but pageId still
        // reaches the helper.
        params?.channelIds = mutableListOf(pageId)
        val config = createContentConfig(params)
        // The config is sent through the router before the widget is built, so the route sees the
        // same config the helper receives.
        ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withConfig(config).send()
        PangleContentADHelper.instance.buildNewsOneTabWidget(context,pageId,config,callback)
    }


    override fun loadConfiguredFragment(
        context: Context?,
        params: ContentParams?,
        callback: Callback2<in Fragment, Unit>?
    ) {
        if (context == null || callback == null) {
            return
        }
        // Clears the channel ids to an empty list, so this config names no single channel, unlike
        // loadContentFragment.
        params?.channelIds = mutableListOf()
        val config = createContentConfig(params)
        ContentActionRouter.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withConfig(config).send()
        // Builds the multi-tab widget, and the finished fragment is delivered through callback.
        PangleContentADHelper.instance.buildNewsTabsWidget(context,config,callback)
    }

}
