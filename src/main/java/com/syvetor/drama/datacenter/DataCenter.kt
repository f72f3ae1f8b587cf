package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CoverImage
import unnamed.JsonCache
import unnamed.ThreadUtils2

class DataCenter {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val TIMEOUT_MS = 30 * 1000L
        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MODE_REPLACE = 1
        const val DRAMA_ITEM_TYPE = 2
        private val dataCenter: DataCenter by lazy { DataCenter() }
        fun getInstance(): DataCenter = dataCenter

        private fun notifyConfigReady(ii: (Boolean) -> Unit) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ii.invoke(true)
        }

        private fun onRequestError(ii: ((Boolean) -> Unit)?, e: VolleyError){
            ThreadUtils2.postToMain {
                notifyDefaultIfPresent(ii)
            }
        }

        private fun onConfigRequestError(ii: (Boolean) -> Unit, e: VolleyError) {
            ThreadUtils2.postToMain {
                notifyConfigFailed(ii)
            }
        }

        private fun onItemsError(ii: ((List<CoverImage>) -> Unit)?, e: VolleyError){
            ThreadUtils2.postToMain{
                notifyNull(ii)
            }
        }

        private fun parseMovieTicketResponse(
            center: DataCenter,
            progress: DramaProgress,
            ii: ((UserProfile) -> Unit)?,
            ii1: ((Boolean) -> Unit)?,
            response: JSONObject?
        ){
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val obj = JSONObject(data)
                val movieTicketBalanceBean = JSON.parseObject(data, UserProfile::class.java)
                center.saveProgress(movieTicketBalanceBean.balance, movieTicketBalanceBean.totalBalance)
                center.saveSelection(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)
                center.saveRecord(
                    movieTicketBalanceBean.userStatistics,
                    obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )

                val jsonArray =
                    obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                center.persistArray(jsonArray)
                center.saveList(
                    movieTicketBalanceBean.viewDramaDetails,
                    obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                movieTicketBalanceBean.watchCount = center.awardId

                center.saveUserState(
                    movieTicketBalanceBean.userExp,
                    movieTicketBalanceBean.userLevel
                )

                center.dealShowBalance(movieTicketBalanceBean.awardBalance.toString()) {
                    movieTicketBalanceBean.mobile = it

                }
                center.dealShowBalance(movieTicketBalanceBean.balance.toString()) {
                    movieTicketBalanceBean.nickname = it
                }

                center.applyLevelItems(progress,false)

                center.onTicketUrl {
                        ticketUrl ->
                        if (center.startsWithPrefix(ticketUrl)){
                            DramaCommonWebView.getFloatWindow().refresh()
                        }
                    }
                ThreadUtils2.postToMain{
                    notifyDetail(ii, movieTicketBalanceBean)
                }
                return
            }
            ThreadUtils2.postToMain {
                dispatchMessage(ii1)
            }
        }
    }

    private var viewDramaDetails: List<UserInfo.ViewDramaDetail>? = null
    private var cachedText: String? = null
    private var totalCount: Int? = null
    private var categoryList: List<CoverImage>? = null
    private var currentProgress: DramaProgress? = null
    private var currentIndex: Int = 0
    private var currentLevel: Int = 0
    private var configInfo: UserInfo.ConfigInfo? = null
    private var ksProvider: ContentPage? = null
    private var isReady = false
    private var maxCount: Int? = null
    private var awards: List<UserInfo.Award>? = null
    private var userStatistics: UserInfo.UserStatistics? = null
    private var awardId: Int = 0
    private var lastRecordTime: Long = 0L
    private var memberInfo: UserInfo.MemberInfo? = null
    private var adStat: UserInfo.AdStat? = null
    private var pageIndex: Int = 0
    private var totalMovieTicket: Int = 0
    private var lastProgress: DramaProgress? = null
    private var switchState: Boolean? = null

    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        JsonCache.save(json)
    }

    private var lastUpdateTime: Long = -1L
    private val requesting = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()
    private var lastItemsFetchTime: Long = -1L
    private val fetchingItems = AtomicBoolean(false)
    private val itemCallbacks = CopyOnWriteArrayList<((List<CoverImage>) -> Unit)?>()
    private var pageNo: Int = 1

    private fun requestIndexNeedConfig(timestamp: Long, ii: (Boolean) -> Unit) {
        val tag = TAG
        LogUtils.d(
            tag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        LogUtils.d(
            tag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        if (isCacheFresh(timestamp)) {
            ThreadUtils2.postToMain { notifySuccess(ii) }
            return
        }

        if (requesting.compareAndSet(false, true)) {
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            pendingCallbacks.add(ii)
            requestDrama(true) { success ->
                if (success) {
                    lastUpdateTime = SystemClock.elapsedRealtime()
                }

                ThreadUtils2.runOnMain({
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    pendingCallbacks.forEach { callback ->
                        callback?.let {
                            ThreadUtils2.postToMain{
                                it.invoke(success)
                            }
                        }
                    }
                    pendingCallbacks.clear()
                    requesting.set(false)
                }, true)
            }
        } else {
            LogUtils.d(
                tag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // A request is already running: handled on the main thread
            ThreadUtils2.runOnMain({ runOrQueue(this, ii) }, true)
        }
    }

    private fun requestDramaItemsByCSJ(timestamp: Long, ii: (List<CoverImage>) -> Unit) {
        val cached = categoryList
        if (cached != null && isRecentFetch(timestamp)) {
            ThreadUtils2.postToMain { deliverList(ii, cached) }
            return
        }

        if (fetchingItems.compareAndSet(false, true)) {
            itemCallbacks.add(ii)
            ComponentManager.getInstance().csjDramaProvider()
                .requestDramaItems(AppContext.get()) { list: List<CoverImage> ->
                    ThreadUtils2.postToMain {
                        categoryList = list
                        itemCallbacks.forEach { callback ->
                            callback?.let { it(list) }
                        }
                        itemCallbacks.clear()
                        fetchingItems.set(false)
                    }
                }

        } else {
            ThreadUtils2.postToMain { requestOrQueue(this, ii) }
        }
    }

}
