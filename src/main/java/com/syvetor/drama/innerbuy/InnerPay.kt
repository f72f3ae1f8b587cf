/*
 * Wraps the purchase of member goods. A lazily created single instance lists goods from DataCenter
 * and starts payment through the component manager's inner-buy service. startPay turns the
 * service's two JSON callbacks into string callbacks, substituting a fixed decoded message when a
 * result is null.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder

import org.json.JSONObject

import unnamed.ResultCallback4

class InnerPay private constructor() {

    /**
     * Linear scan returning the first goods entry whose commodityId matches, or null when none
     * does or the list is empty.
     */
    private fun findCommodity(commodityId: String, list : List<UserInfo.MemberInfo.MemberGoods>) : UserInfo.MemberInfo.MemberGoods? {
        list.forEach {
            if (it.commodityId == commodityId) {
                return it
            }
        }
        return null
    }

    fun queryCommodityList(resultCallback: (List<UserInfo.MemberInfo.MemberGoods>?) -> Unit) {
        // The callback's parameter is nullable, so callers must handle a missing list.
        DataCenter.instance.getMemberGoodsConfigs { goodsList ->
            resultCallback(goodsList)
        }
    }

    fun startPay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int, successCallback: (String) -> Unit, errorCallback : (String) -> Unit) {
        ComponentManager.getInstance().innerBuyService.pay(activity, ISyhInnerBuyService.PayParams().apply {
            this.commodityId = commodityId
            this.payType = 1
        }, payMode, object : ResultCallback4<JSONObject>(){
            override fun onResult(result: JSONObject?) {
                if (result != null) {
                    successCallback(result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } else {
                    errorCallback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }

        }, object : ResultCallback4<JSONObject>(){
            // This second callback only ever reports through errorCallback.
            override fun onResult(result: JSONObject?) {
                if (result != null) {
                    errorCallback(result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } else {
                    errorCallback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        })
    }

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first access still creates
         * one instance.
         */
        val innerPay: InnerPay by lazy {
            InnerPay()
        }
    }
}
