package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.Callback2
import unnamed.CoverImage
import unnamed.DramaDetailListener

/**
 * 第三方内容 SDK（穿山甲短剧、快手短剧、资讯）服务
 */
interface IThirdGGSdkService : IProvider {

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
}
