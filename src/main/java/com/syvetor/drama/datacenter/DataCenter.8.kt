package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.ServerTimeManager
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.JsonCache
import unnamed.ThreadUtils2
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter {

    /**
     * 当前的字段mode
     */
    private var currentKey: String? = null
    private var cachedUserInfo: DramaProgress? = null
    private var lastRequestTime: Long = 0
    private var requestCount: Int = 0
    private var carouselDramas: UserInfo.MemberInfo? = null
    private var cacheDuration: Long = 0
    private var maxCount: Int? = null
    private var lastCode: Int? = null
    private var withdrawInfoList: MutableList<UserInfo.WithdrawInfo>? = null
    private var lastUpdateTime: Long = 0
    private val requesting = AtomicBoolean(false)
    private val fetchingItems = AtomicBoolean(false)
    private var config: UserInfo.ConfigInfo? = null
    private var userInfo: UserInfo.BalanceInfo? = null
    private var awardId: Int = 0
    private var count: Int = 0



    fun requestUserStatisticalData(callback: Callback2<in UserInfo.UserStatistics, kotlin.Unit>) {
        invokeWhenLoaded {
            ThreadUtils2.invokeInMainThread {
                getLastRecord()?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * 根据后台下发的字段 firstUnlockAwardStatus 决定是否弹新用户提现红包。
     * 值为1时弹新用户提现红包
     */
    fun needShowNewUserRedPocket(callback: BinaryFunction<in Boolean, in Int, kotlin.Unit>) {
        val josnObject = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val json = JsonCache.read(josnObject)
        json?.let {
            try {
                val userInfo = JSON.parseObject(json, UserInfo::class.java)
                userInfo?.let {
                    maxCount = it.firstUnlockAwardStatus
                    count = it.withdrawGuide
                }
            } catch (e: Exception) {

            }
        }

        maxCount?.let {
            val status = it
            if (status == 1) {
                callback.invoke(true, count)
            } else {
                callback.invoke(false, count)
            }
            return
        }



        invokeWhenReady({
            this.maxCount?.let {
                if (it == 1) {
                    callback.invoke(true, count)
                } else {
                    callback.invoke(false, count)
                }
            }
        })
    }

    /**
     * 检测是否有观看权限
     */
    fun checkMemberAccess(callback: Callback2<in Boolean, kotlin.Unit>?) {
        memberUserWhetherItWorks(MAX_TIME, callback)
    }




    fun fetchDramaList(
        userInfo: DramaProgress,
        pageindex: Long,
        index: Int,
        pageSize: Int,
        extra: String,
        secret: String,
        appId: Int,
        onSuccess: Callback2<in Int, Unit>?,
        onError: Callback2<in String, Unit>?
    ) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageindex + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageSize)
        DramaNetModel.getDramaNetModel().submitRecord(pageindex, index, pageSize, extra, secret, appId, {
            handleResponse(pageSize,userInfo,onSuccess,onError, it)
        }, {
            onLoadError(onError, it)
        })
    }


    fun getEpisodeBalanceAward(callback: Callback2<in Double, kotlin.Unit>) {
        config?.let {
            callback.invoke(it.episodeBalanceAward)
            return
        }
        invokeWhenReady {
            config?.let {
                callback.invoke(it.episodeBalanceAward)
            }
        }
    }



    /**
     * 获取当前最大的提现信息
     */
    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfile,
        withdrawInfo: Callback2<in UserInfo.WithdrawInfo, kotlin.Unit>
    ) {
        loadThen(MAX_TIME) {
            getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }


    fun userMode(callback: Callback2<in String?, kotlin.Unit>) {
        currentKey?.let {
            callback.invoke(it)
            return
        }
        invokeWhenReady {
            currentKey?.let {
                callback.invoke(it)
            } ?: run {
                callback.invoke(null)
            }
        }
    }





    /**
     * 全局广告奖励券数量
     */
    fun getGlobalAdAwardTicket(callback: Callback2<in Int, kotlin.Unit>) {
        config?.let {
            callback.invoke(it.globalAdAwardTicket)
            return
        }
        invokeWhenReady {
            config?.let {
                callback.invoke(it.globalAdAwardTicket)
            }
        }
    }

    /**
     * 设置当前在使用的剧
     */
    fun setCurrentDrama(dramaProgress: DramaProgress?) {
        cachedUserInfo = dramaProgress
    }

    /**
     * 获取当前在使用的剧
     */
    fun getCurrentDrama(): DramaProgress? {
        return cachedUserInfo
    }

    /**
     * 用于判断当前用户是否有解锁权限
     */
    fun memberUserWhetherItWorks(expectTime: Long, callback: Callback2<in Boolean, kotlin.Unit>?) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        loadThen(expectTime) {
            if (config != null) {
                val detail = carouselDramas
                detail?.userMemberInfo?.run {
                    if (memberType == 20) {
                        isLoading = true
                        ThreadUtils2.invokeInMainThread {
                            callback?.invoke(true)
                        }
                        return@loadThen
                    }
                    if (memberType == 0) {
                        ThreadUtils2.invokeInMainThread {
                            callback?.invoke(false)
                        }
                        if (isLoading) {
                            refreshWithShortDelay { }
                            isLoading = false
                        }
                        return@loadThen
                    }
                    //来判断当前时间是否小于 会员到期时间，如果小于，则有权限
                    expireTime.run {
                        if (ServerTimeManager.getInstance().getCurrentTime() < this) {
                            isLoading = true
                            ThreadUtils2.invokeInMainThread {
                                callback?.invoke(true)
                            }
                            return@loadThen
                        }
                    }
                }
                ThreadUtils2.invokeInMainThread {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun getDramaTitle(
        pageindex: Int,
        pageSize: Int,
        appId: Int,
        callback: Callback2<in String, kotlin.Unit>
    ) {
        searchDramas(pageindex, pageSize, appId, null, callback)
    }




    fun getMemberDetail(): UserInfo.MemberInfo.UserMemberInfo? {
        return carouselDramas?.userMemberInfo
    }

    fun searchDrama(
        query: String,
        callback: Callback2<in List<DramaProgress>, kotlin.Unit>
    ) {
        val list = mutableListOf<DramaProgress>()
        fetchMergedList(TEN_MINUTES_MS * 3, SearchDramaCallback(query, list, callback))
    }



    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun getInstance(): DataCenter {
            return dataCenter
        }

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE
        private const val THIRTY_SECONDS_MS = 30000L
        private const val TEN_MINUTES_MS = 600000L
        const val DEFAULT_COUNT = 2

        private val dataCenter by lazy { DataCenter() }
    }

}
