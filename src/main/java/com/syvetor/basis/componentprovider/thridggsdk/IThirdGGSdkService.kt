package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.ContentParams
import unnamed.CoverImage
import unnamed.DramaDetailListener
import unnamed.DrawAdCallback

/**
 * 第三方内容 SDK（穿山甲短剧、快手短剧、资讯）服务
 */
interface IThirdGGSdkService : IProvider {

    /**
     * Version of the content SDK integration.
     */
    fun getVersionCode(): Int

    fun registerComponent()

    /** 同意隐私协议后初始化内容 SDK */
    fun initContentSdk(context: Context?)

    fun prefetchContent(context: Context?, prependRequestCount: Long)

    /**
     * Pairs with setPersonalRec.
     */
    fun getPersonRec(): Boolean

    fun setPersonalRec(personalRec: Boolean)

    fun getProviderKey(): String

    fun getProviderTag(): String

    /** 穿山甲资讯 */
    interface NewsService {
        fun showFragmentAd(fragment: Fragment, isNight: Boolean, stopAdSwitch: Int)

        /**
         * The in variance on Callback2 also accepts callbacks written for a supertype of Fragment.
         */
        fun loadContentFragment(context: Context?, pageId: String?, params: ContentParams?, callback: Callback2<in Fragment, Unit>?)

        /**
         * A null callback is allowed, and then nobody receives the fragment.
         */
        fun loadConfiguredFragment(context: Context?, params: ContentParams?, callback: Callback2<in Fragment, Unit>?)
    }

    /** 快手短剧 */
    interface DramaKSService {
        /**
         * Both the list and its items may be null.
         */
        fun fetchKsDramaList(context: Context, flatChildPosition: Long, dataCallBack: Callback2<in List<ContentPage?>?, Unit>?)

        /**
         * Takes a mutable list of ids.
         */
        fun fetchKsDramaByIds(context: Context, flatChildPosition: Long, adIds: MutableList<Long>, dataCallBack: Callback2<in List<ContentPage>?, Unit>?)

        /**
         * Receives one page or null.
         */
        fun fetchKsDrama(context: Context, rangeBegin: Long, rangeEnd: Long, dataCallBack: Callback2<in ContentPage?, Unit>?)

        /**
         * This callback is not nullable and always receives a non-null list.
         */
        fun fetchKsDramaPage(context: Context, positionId: Long, page: Int, pageSize: Int, dataCallBack: Callback2<in List<ContentPage>, Unit>)

        /**
         * Returns the page directly instead of through a callback.
         */
        fun createKsContentPage(context: Context?, positionId: Long, requestType: Int, widthPixels: Int,
                                adCallBack: GZKsContentPage.TubeInteractListener): GZKsContentPage.Page

        /** 一部剧的播放页及其播放器 */
        fun loadContentPage(
            channel: ContentPage?, contentListener: GZKsContentPage.ContentListener?,
            videoListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.Page

        /**
         * Pauses the player of the page built by loadContentPage.
         */
        fun pauseVideo()

        /**
         * Pairs with pauseVideo.
         */
        fun resumeVideo()

        fun release()
    }

    /** 穿山甲沉浸式视频流：页面建好后回调页面 */
    interface DrawService {
        /**
         * The listener passed with the page may be null.
         */
        fun loadDrawWidget(context: Context?, enableRefresh: Boolean, progressBarStyle: Int, adCallback: DrawAdCallback,
                           callback: BinaryFunction<in Fragment, in DrawAdCallback.Listener?, Unit>?)
    }

    /** 穿山甲短剧 */
    interface DramaService {
        fun fetchNewsFeed(context: Context, flatChildPosition: Long, callback: Callback2<in CoverImage?, Unit>)

        /**
         * Paged by page and pageSize.
         */
        fun fetchNewsPage(context: Context, page: Int, pageSize: Int, callback: Callback2<in List<CoverImage>?, Unit>)

        fun fetchDrawList(context: Context, callback: Callback2<in List<CoverImage>?, Unit>)

        /**
         * The id list may contain nulls.
         */
        fun fetchDrawAdsByIds(context: Context, adIds: MutableList<Long?>, callback: Callback2<in List<CoverImage>?, Unit>)

        /** 短剧详情（播放）页 */
        fun createDetailPage(
            context: Context, contentPage: CoverImage, width: Int, height: Int, clickListener: View.OnClickListener?,
            adPageStyle: DramaDetailListener?, callback: Callback2<in DramaDetailWidget, Unit>
        )
    }
}
