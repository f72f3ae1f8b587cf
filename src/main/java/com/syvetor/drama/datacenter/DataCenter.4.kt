package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.vipgift.StringDecoder.decode
import unnamed.Callback2
import unnamed.JsonCache
import unnamed.ThreadUtils2

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

class DataCenter {

    companion object {
        private val TAG: String = decode(
            byteArrayOf(),
            byteArrayOf()
        )
        private const val TIMEOUT_MS = 30000L
        private const val TEN_MINUTES_MS = 600000L
        private const val MIN_TIMESTAMP = Long.MIN_VALUE

        private val dataCenterLazy = lazy {
            DataCenter()
        }
        @JvmStatic
        val instance: DataCenter
            get() = dataCenterLazy.value

        private fun dispatchFailure(callback: Callback2<Any?>, failure: Throwable) {
            LogUtils.d(TAG, decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            ThreadUtils2.postToMain {
                emitEmptyList(callback)
            }
        }

        private fun dispatchList(callback: Callback2<Any?>, list: List<*>) {
            ThreadUtils2.postToMain {
                deliverListOrEmpty(list, callback)
            }
        }

        private fun dispatchPlayInfo(callback: Callback2<Any?>, info: UserInfo.BalanceInfo) {
            callback.invoke(info)
        }

        private fun dispatchEmptyList(callback: Callback2<Any?>) {
            callback.invoke(ArrayList<Any>())
        }

        private fun dispatchItem(callback: Callback2<Any?>?, item: UserAsset) {
            callback?.invoke(item)
        }

        private fun dispatchMessage(callback: Callback2<Any?>?) {
            callback?.invoke(decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        }
    }

    private var config: UserInfo.ConfigInfo? = null
    private var userInfo: UserInfo.BalanceInfo? = null
    private var ksProvider: ContentPage? = null
    private var currentKey: String? = null
    private var retryCount = 0
    private var currentPage2 = 0

    /**
     * 按匹配的提现比例配置换算展示金额。
     *
     * @param info 用户钱包信息，包含提现配置关联的 configId。
     * @param input 待换算的金额字符串。
     * @return 换算并格式化后的金额；未命中配置时返回原值。
     */
    private fun applyUserDiscount(info: UserInfo.BalanceInfo, input: String): String {
        var price = input
        val currentKey = currentKey ?: return price
        if (!currentKey.contains(decode(byteArrayOf(), byteArrayOf()))) {
            return price
        }
        val configId = info.userWithdrawInfo?.configId ?: return price
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + configId)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + price)
        val list = info.withdrawBalanceRatioConfigs ?: return price
        val item = list.firstOrNull {
            it?.configId == configId
        } ?: return price
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + item)
        var withdrawBalanceRatioConfig = item
        val cashbackRatio = BigDecimal(withdrawBalanceRatioConfig.cashbackRatio)
        val profitRatio = cashbackRatio.multiply(BigDecimal(0.01))
        val withdrawRatio = BigDecimal(withdrawBalanceRatioConfig.withdrawRatio)
        val withdrawRatioPercent = withdrawRatio.multiply(BigDecimal(0.01))
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + profitRatio)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + withdrawRatioPercent)
        val config = config
        // 金额不低于配置的最低值
        if (config != null) {
            val minPrice = DecimalCalculator.divideStringDefault(config.minEcpm,
                decode(byteArrayOf(), byteArrayOf())
            )
            if (!DecimalCalculator.isGreaterThan(price, minPrice)) {
                price = minPrice
            }
        }
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + price)
        var priceStr = BigDecimal(price).multiply(profitRatio).setScale(4, RoundingMode.HALF_UP).toString()
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + priceStr)
        // 金额不超过配置的上限
        val maxConfig = this.config
        if (maxConfig != null && DecimalCalculator.isGreaterThan(priceStr, maxConfig.maxReward)) {
            priceStr = maxConfig.maxReward
        }
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + priceStr)
        val bigDecimal = BigDecimal(priceStr).divide(withdrawRatioPercent, 4, RoundingMode.HALF_UP)
        LogUtils.d(TAG, decode(
            byteArrayOf(),
            byteArrayOf()
        ) + bigDecimal)
        val formatMoney = DecimalCalculator.formatMoney(bigDecimal.toString())
        return formatMoney
    }

    /**
     * 更新余额及展示金额，并写回缓存。
     *
     * @param startPlayTime 新的余额。
     * @param balanceRewardClickCount 未使用。
     */
    private fun updatePlayInfoStartTime(startPlayTime: Double?, balanceRewardClickCount: Double?) {
        val jSONObject = JSONObject()
        jSONObject.put(decode(byteArrayOf(), byteArrayOf()), decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        //从缓存读取钱包数据
        val cacheJSONObject = JSONObject(JsonCache.read(jSONObject))
        val optJSONObject = cacheJSONObject.optJSONObject(
            decode(byteArrayOf(), byteArrayOf())
        )
        userInfo?.let { info ->
            if (startPlayTime != null) {
                info.balance = startPlayTime
                optJSONObject?.put(decode(byteArrayOf(), byteArrayOf()), info.balance)
                info.showBalance = computeShowBalance(info, startPlayTime.toString())
                optJSONObject?.put(decode(byteArrayOf(), byteArrayOf()), info.showBalance)
            }
        }
        //保存本地用户钱包数据
        cacheJSONObject.put(decode(byteArrayOf(), byteArrayOf()), optJSONObject)
        JsonCache.write(JSONObject().also {
            it.put(decode(byteArrayOf(), byteArrayOf()), decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            it.put(decode(byteArrayOf(), byteArrayOf()), cacheJSONObject)
        })
    }

    /**
     * 更新两个计数字段并写入缓存。
     */
    private fun saveCookingState(retryCount: Int, currentPage2: Int) {
        this.retryCount = retryCount
        this.currentPage2 = currentPage2
        val jSONObject = JSONObject()
        jSONObject.put(decode(byteArrayOf(), byteArrayOf()), decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        val cached = JsonCache.read(jSONObject)
        if (cached != null) {
            try {
                val optJSONObject = JSONObject(cached)
                optJSONObject.put(decode(byteArrayOf(), byteArrayOf()), this.retryCount)
                optJSONObject.put(decode(byteArrayOf(), byteArrayOf()), currentPage2)
                //保存到缓存
                JsonCache.write(JSONObject().also {
                    it.put(decode(byteArrayOf(), byteArrayOf()), decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ))
                    it.put(decode(byteArrayOf(), byteArrayOf()), optJSONObject)
                })
            } catch (unused: Exception) {
            }
        }
    }

}
