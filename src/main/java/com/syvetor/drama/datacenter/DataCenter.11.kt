package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.DateUtils
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserInfo.BalanceInfo
import com.syvetor.drama.model.UserInfo.ConfigInfo
import com.syvetor.drama.model.UserInfo.MemberInfo
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.UserInfo.ViewDrama
import com.syvetor.drama.model.UserInfo.WithdrawInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DailyStateStore
import unnamed.JsonCache
import unnamed.ThreadUtils2

class DataCenter {

    private var userInfo: BalanceInfo? = null

    private var carouselDramas: MemberInfo? = null

    private val requesting = AtomicBoolean(false)

    /**
     * 获取余额信息，先读本地缓存，缓存中没有时请求配置后再回调
     */
    fun getBalanceInfo(callback: (BalanceInfo) -> Unit) {
        val pairs = JSONObject()
        pairs.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val history: String? = JsonCache.read(pairs)
        if (history != null) {
            try {
                val cacheInfo: UserInfo? = JSON.parseObject(history, UserInfo::class.java)
                if (cacheInfo != null) {
                    userInfo = cacheInfo.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        val info = userInfo
        if (info != null) {
            info.showBalance = computeRewardAmount(info, info.balance.toString())
            ThreadUtils2.postToMain {
                callback(info)
            }
            return
        }
        requestIndexNeedConfig {
            val playInfo = userInfo
            if (playInfo != null) {
                playInfo.showBalance = computeRewardAmount(playInfo, playInfo.balance.toString())
                ThreadUtils2.postToMain {
                    callback(playInfo)
                }
            }
        }
    }

    /**
     * 按本地保存的 id 列表请求数据
     */
    fun loadDramaList(callback: (List<DramaProgress>) -> Unit, error: (List<DramaProgress>) -> Unit) {
        val ids = DailyStateStore.getStringList()
        DramaNetModel.getDramaNetModel().fetchByIds(
            ids,
            { response ->
                handleResponse(this@DataCenter, callback, error, response)
            },
            { error ->
                onErrorIgnored(error)
            })
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        val localValue: Int? = lastCode
        if (localValue != null) {
            ThreadUtils2.postToMain {
                callback(localValue)
            }
            return
        }
        requestIndexNeedConfig {
            val configValue: Int? = lastCode
            if (configValue != null) {
                ThreadUtils2.postToMain {
                    callback(configValue)
                }
            } else {
                ThreadUtils2.postToMain {
                    callback(1)
                }
            }
        }
    }

    fun getDramaIndexByCache(): UserInfo? {
        val map = JSONObject()
        map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cacheStr: String? = JsonCache.read(map)
        var result: UserInfo? = null
        if (cacheStr != null) {
            try {
                val cachedResult: UserInfo? = JSON.parseObject(cacheStr, UserInfo::class.java)
                if (cachedResult != null) {
                    if (!DateUtils.isSameDay(cachedResult.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        val statsData = cachedResult.userStatisticalData
                        if (statsData != null) {
                            statsData.todayAddTicketTimes = 0
                            statsData.todayViewEpisode = 0
                            statsData.todayFinishViewEpisode = 0
                        }
                        requestIndexNeedConfig(MIN_TIMESTAMP) { }
                    }
                    result = cachedResult
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    fun containsKeyword(fromInstall: String?): Boolean {
        return fromInstall?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /**
     * 判断提现方式是否为抽奖加等级提现
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().getWithdrawType { withdrawList ->
            if (startsWithPrefix(withdrawList)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    /**
     * 是否是会员用户
     *
     * @param callback 回调函数，返回是否是会员用户
     */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (config != null) {
            callback(
                carouselDramas != null
            )
            return
        } else {
            requestIndexNeedConfig {
                callback(carouselDramas != null)
            }
        }
    }

    fun searchDramas(type: Int, position: Int, total: Int, price: String?, callback: (String) -> Unit) {
        DramaNetModel.getDramaNetModel().reportStatus(type, position, total, price, { response ->
            DataCenter.onEarnReceiveResponse(
                this@DataCenter,
                callback,
                response
            )
        }) { error ->
            DataCenter.onItemsError(
                callback,
                error
            )
        }
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        val map = JSONObject()
        map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cacheStr: String? = JsonCache.read(map)
        if (cacheStr != null) {
            try {
                val cachedResult: UserInfo? = JSON.parseObject(cacheStr, UserInfo::class.java)
                if (cachedResult != null) {
                    hasMore = cachedResult.newUser
                }
            } catch (e: Exception) {
                // 解析失败时不影响后续网络请求
            }
        }
        val cached = hasMore
        if (cached != null) {
            callback(cached)
            return
        }
        requestIndexNeedConfig {
            val apiState = hasMore
            if (apiState != null) {
                callback(apiState)
            }
        }
    }

    private var currentDrama: DramaProgress? = null

    fun setCurrentUser(dramaWatchProgress: DramaProgress?) {
        this.currentDrama = dramaWatchProgress
    }

    fun getMemberGoodsConfigs(callback: (List<MemberGoods>?) -> Unit) {
        if (config != null) {
            callback(carouselDramas?.memberGoodsConfigs)
            return
        } else {
            requestIndexNeedConfig {
                callback(carouselDramas?.memberGoodsConfigs)
            }
        }
    }

    fun loadDramaListByUser(
        currentUser: DramaProgress,
        dramaId: Int,
        timeMs: Int,
        callback: ((UserProfile) -> Unit)?,
        error: ((String) -> Unit)?
    ) {
        DramaNetModel.getDramaNetModel().reportPlayProgress(
            currentUser.dramaId,
            dramaId,
            timeMs,
            { response ->
                DataCenter.parseMovieTicketResponse(
                    this@DataCenter,
                    currentUser,
                    callback,
                    error,
                    response
                )
            }) { e -> DataCenter.onAwardError(error, e) }
    }

    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        val boundaries = config
        if (boundaries != null) {
            val lvList = boundaries.lvConfigs
            if (lvList != null) {
                for (item in lvList) {
                    if (item.lv == level) {
                        callback(Pair(item.startExp, item.endExp))
                        return
                    }
                }
            }
        }
        requestIndexNeedConfig {
            val currentInfo = config
            if (currentInfo != null) {
                val lvl = currentInfo.lvConfigs
                if (lvl != null) {
                    for (item in lvl) {
                        if (item.lv == level) {
                            callback(Pair(item.startExp, item.endExp))
                        }
                    }
                }
            }
        }
    }

    private var hasMore: Boolean? = null
    private var lastCode: Int? = null

    private var cachedUserInfo: DramaProgress? = null
    private var withdrawInfoList: List<WithdrawInfo>? = null

    private var cachedDramaList: List<ViewDrama>? = null

    private var config: ConfigInfo? = null

    private var storedIndex: Int = 0
    private var storedCount: Int = 0

    companion object {
        const val DRAMA_ITEM_TYPE: Int = 2

        const val MODE_REPLACE: Int = 1
        private const val TIMEOUT_MS: Long = 30000
        private const val MAX_TIME: Long = Long.MAX_VALUE

        private const val MIN_TIMESTAMP: Long = Long.MIN_VALUE
        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }

        private fun resolveInstance(): DataCenter {
            return dataCenterLazy.value
        }

        fun getInstance(): DataCenter {
            return DataCenter.resolveInstance()
        }
    }
}
