package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.Callback2
import unnamed.CoverImage
import unnamed.DramaDetailListener
import unnamed.DrawAdCallback

/**
 * 第三方内容 SDK（穿山甲短剧、快手短剧、资讯）服务
 */
interface IThirdGGSdkService : IProvider {

    /** 穿山甲沉浸式视频流：页面建好后回调页面 */
    interface DrawService {
        fun loadDrawWidget(context: Context?, enableRefresh: Boolean, progressBarStyle: Int, adCallback: DrawAdCallback,
                           callback: (Fragment, Any?) -> Unit)
    }

    /** 穿山甲短剧 */
    interface DramaService {
        fun fetchDrawList(context: Context, callback: Callback2<in List<CoverImage>?, Unit?>)

        fun fetchDrawAdsByIds(context: Context, adIds: MutableList<Long?>, callback: Callback2<in List<CoverImage>?, Unit?>)

        /** 短剧详情（播放）页 */
        fun createDetailPage(
            context: Context, contentPage: CoverImage, width: Int, height: Int, clickListener: View.OnClickListener?,
            adPageStyle: DramaDetailListener?, callback: Callback2<in DramaDetailWidget, Unit>
        )
    }

    /** 快手短剧：一部剧的播放页及其播放器 */
    interface DramaKSService {
        fun loadContentPage(
            channel: ContentPage?, contentListener: GZKsContentPage.ContentListener?,
            videoListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.Page

        fun pauseVideo()

        fun resumeVideo()

        fun release()
    }
}
