package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.Callback2
import unnamed.CoverImage

/**
 * 第三方内容 SDK（穿山甲短剧、快手短剧、资讯）服务
 */
interface IThirdGGSdkService : IProvider {

    /** 穿山甲短剧 */
    interface DramaService {
        fun fetchDrawList(context: Context, callback: Callback2<in List<CoverImage>?, Unit?>)

        fun fetchDrawAdsByIds(context: Context, adIds: MutableList<Long?>, callback: Callback2<in List<CoverImage>?, Unit?>)
    }
}
