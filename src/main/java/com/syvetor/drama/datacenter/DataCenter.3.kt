package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ServerTimeManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.JsonCache
import unnamed.ThreadUtils2

/**
 * 数据中心
 */
class DataCenter {

    companion object {

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        const val MODE_REPLACE = 1

        private const val TIMEOUT_MS = 30000L

        private const val MAX_TIME = Long.MAX_VALUE

        private const val MIN_TIMESTAMP = Long.MIN_VALUE

        private const val TEN_MINUTES_MS = 10 * 60 * 1000L

        const val DRAMA_ITEM_TYPE = 2
    }

    private var config: UserInfo.ConfigInfo? = null

    private var awardId: Int = 0

    private var currentKey: String? = null

    private var lastUpdateTime: Long = MIN_TIMESTAMP

    private var cachedDramaList: MutableList<UserInfo.ViewDrama>? = null

    private var carouselDramas: UserInfo.MemberInfo? = null

    private var currentPage2: UserInfo.UserStatistics? = null

    private var userInfo: UserInfo.BalanceInfo? = null

    private var currentPage: Int = 0

    private var withdrawInfos: List<UserInfo.WithdrawInfo>? = null

    private var hasMore: Boolean? = null

    private var lastRequestTime: Long = 0

    private var count: Int = 0

    private var requestCount: Int = 0

    private var retryCount: Int = 0

    private var lastCode: Int? = null

    private var maxCount: Int?= null

    private var withdrawGuide: Int = 0

    private val statusListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastFalseTime: Long = 0

    /**
     * 领取奖励接口的成功回调：解析结果并在主线程通知调用方。
     */
    private fun onReceiveAwardResponse(onSuccess: (ReceiveAwardBean) -> Unit, onFailure: (String?) -> Unit, response: JSONObject?) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateAmounts(receiveAwardBean.amount, receiveAwardBean.extraAmount)
            receiveAwardBean.userLevel = awardId
            formatAmount(receiveAwardBean.rewardValue.toString()) { text: String ->
                receiveAwardBean.rewardText = text
            }
            formatAmount(receiveAwardBean.amount.toString()) { text: String ->
                receiveAwardBean.amountText = text
            }
            loadStatus { status: String? ->
                if (shouldRefresh(status)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
            ThreadUtils2.runInUiThread { onSuccess(receiveAwardBean) }
        } else {
            ThreadUtils2.runInUiThread { onFailure(null) }
        }
    }

    /**
     * 领取奖励接口的失败回调。
     */
    private fun onReceiveAwardError(onFailure: (String?) -> Unit, error: VolleyError?) {
        ThreadUtils2.runInUiThread { onFailure(null) }
    }

    /**
     * 统一的内部数据填充、回调和缓存方法。
     */
    private fun populateAndSaveData(onResult: (Boolean) -> Unit, isNetworkRequest: Boolean, response: JSONObject?) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (json != null) {
            val data = JSON.parseObject(json, UserInfo::class.java)
            if (data != null) {
                if (isNetworkRequest) {
                    config = data.configInfo
                }
                if (lastCode == null) {
                    lastCode = data.dramaSourceType
                }
                currentKey = data.userMode
                currentPage = data.lotteryAndLevelWithdrawVersion
                hasMore = data.newUser
                userInfo = data.balanceInfo
                retryCount = data.currMovieTicket
                count = data.totalMovieTicket
                currentPage2 = data.userStatisticalData
                cachedDramaList = data.viewDramaDetails
                withdrawInfos = data.withdrawInfos
                requestCount = data.viewOrder
                carouselDramas = data.memberInfo
                awardId = data.userLevel
                lastRequestTime = data.userExp
                maxCount = data.firstUnlockAwardStatus
                val user = UserUtil
                if (user.getCurrentNewUser() == null) {
                    user.setCurrentNewUser(data.newUser)
                }
                withdrawGuide = data.withdrawGuide

                ServerTimeManager.getInstance().syncServerTime(data.currTime)
                val root = JSONObject()
                root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val data1 = JSONObject(json)
                root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data1)
                JsonCache.save(root)
                onResult(true)
                return
            }
        }
        onResult(false)
    }


    private fun calculateCashOutAmount(userLevelsClassify: UserInfo.BalanceInfo, advancedCashVal: String): String {
        var result = ""
        currentKey?.let { key ->
            // 检查当前模式是否需要按提现比例计算
            if (key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                userLevelsClassify.userWithdrawInfo?.configId?.let { configId ->
                    // 记录关键参数
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + advancedCashVal)

                    // 遍历比例列表查找匹配项
                    userLevelsClassify.withdrawBalanceRatioConfigs?.forEach { item ->
                        if (item != null && item.configId == configId) {
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item)
                            // 计算实际提现比例
                            val ratioStr = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioStr)
                            // 计算提现金额
                            val _d = DecimalCalculator.divideString(advancedCashVal, ratioStr, 4).toString()
                            result = DecimalCalculator.formatString(_d)
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + _d)
                            return result
                        }
                    }
                }
            }
        }

        // 默认返回标准格式化结果
        result = DecimalCalculator.formatString(advancedCashVal)
        return result

    }

}
