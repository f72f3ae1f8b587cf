/*
 * Receives in-app purchase results: an order outcome with an optional value, carousel drama items
 * with a center position, and member goods.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo

interface InnerBuyCallback {
    fun orderWithCommodityCallback(success: Boolean, value: String?)

    /**
     * 轮播剧集回调
     */
    fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int)

    /**
     * 设置应用内购买商品列表
     */
    fun goodsListCallback(goodsList: List<UserInfo.MemberInfo.MemberGoods>)
}
