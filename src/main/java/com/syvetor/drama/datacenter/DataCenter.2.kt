package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.Callback2
import unnamed.CoverImage
import unnamed.JsonCache
import unnamed.ThreadUtils2

class DataCenter private constructor() {

    companion object {

        private const val DEFAULT_MAX_AGE_MS: Long = 30000L

        private val TAG: String = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        private fun onEarnReceiveResponse(center: DataCenter,
            callback: Callback2<String?, Unit>, json: JSONObject) {
            val dataJson = json.optJSONObject(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            dataJson?.let {
                val earnedCoins = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()),-1.0)
                val addBalance = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                val goalProgress = it.optDouble(StringDecoder.decode(byteArrayOf(),byteArrayOf()),-1.0)
                if (goalProgress != -1.0) {
                    center.saveProgress(goalProgress, null)
                }

                center.loadCachedLotteryInfo { lotteryInfo ->
                    ThreadUtils2.postToMain {
                        if (addBalance.isNaN()) {
                            callback.invoke(null)
                        } else {
                            val userCoinBalance = center.resolveValue(lotteryInfo,
                                addBalance.toString())
                            callback.invoke(userCoinBalance)
                        }
                    }
                }
            }
        }

        private fun deliverListOrEmptyWithLog(
            list: List<UserInfo.WithdrawInfo>?,
            callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>
        ) {
            if (list == null) {
                LogUtils.d(TAG,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                callback.invoke(ArrayList<UserInfo.WithdrawInfo>())
            } else {
                LogUtils.d(TAG,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                callback.invoke(list)
            }
        }

        private fun runOrQueue(center: DataCenter, callback: Callback2<Boolean, Unit>) {
            // Answer at once when nothing is loading and the data is still valid; otherwise wait for the load
            if (center.loading.get() || !center.isCacheValid(Long.MAX_VALUE)) {
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                center.pendingCallbacks.add(callback)
            } else {
                ThreadUtils2.postToMain { notifySuccess(callback) }
            }
        }
    }

    // region Состояние

    private val loading = AtomicBoolean(false)
    private val fetchingItems = AtomicBoolean(false)

    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean, Unit>>()

    private var cachedDramaList: MutableList<UserInfo.ViewDrama>? = null

    private var lastUpdateTime: Long = 0
    private var cacheDuration: Long = 0

    private var categoryList: List<CoverImage>? = null

    private var currentKey: String? = null

    private var count: Int = 0

    private var withdrawInfoList: List<UserInfo.WithdrawInfo>? = null
    private var requestCount: Int = 0
    private var pendingRequests: Int = 0

    @Throws(JSONException::class)
    private fun saveRecord(record: UserInfo.ViewDrama?, json: JSONObject?) {
        if (record == null) return

        // Обновить кэш
        var matchedIndex = -1
        cachedDramaList?.forEachIndexed { i, item ->
            if (matchedIndex == -1 && record.id == item.id) {
                matchedIndex = i
                return@forEachIndexed
            }
        }
        if (matchedIndex != -1) {
            cachedDramaList?.set(matchedIndex, record)
        }

        json?.let {
            val jsonPost = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            }
            val cacheKeyJSon = JsonCache.read(jsonPost)
            cacheKeyJSon?.let { dataString ->
                try {
                    val dataJson = JSONObject(dataString)
                    val array = dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(),byteArrayOf()))

                    var dataIndex = -1
                    array?.let {
                        for (i in 0 until it.length()) {
                            val arrayJson = it.getJSONObject(i)
                            val d1 = json.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            val d2 = arrayJson.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            if (d1 == d2) {
                                dataIndex = i
                                break
                            }
                        }
                    }
                    if (dataIndex != -1) {
                        array?.put(dataIndex, json)
                        dataJson.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), array)

                        val jsonCache = JSONObject().apply {
                            put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                            put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), dataJson)
                        }
                        JsonCache.write(jsonCache)
                    }

                } catch (ignored: Exception) {
                }
            }
        }
    }

    private fun isRecentFetch(maxAgeMs: Long): Boolean {
        return cacheDuration > 0 && SystemClock.elapsedRealtime() - cacheDuration <= maxAgeMs
    }

    private fun checkRecentFetch(maxAgeMs: Long, callback: Callback2<Boolean, Unit>) {
        requestIndexNeedConfig(maxAgeMs, callback)
    }

    // endregion


}

private fun onRequestError2(callback: Callback2<Nothing?, Unit>, e: VolleyError) {
    ThreadUtils2.postToMain {  deliverNull(callback) }
}

private fun deliverNull(callback: Callback2<Nothing?, Unit>) {
    callback.invoke(null)
}

private fun notifyMessageIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun notifyDefaultIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun notifyPresetIfPresent(callback: Callback2<String, Unit>?) {
    callback?.invoke(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
}

private fun deliverList(
    callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>,
    list: List<UserInfo.WithdrawInfo>
) {
    callback.invoke(list)
}

private fun deliverInt(callback: Callback2<Any?, Unit>, i: Int) {
    callback.invoke(i)
}

private fun deliverListOrEmpty(list: List<UserInfo.WithdrawInfo>?, callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>) {
    callback.invoke(list ?: ArrayList<UserInfo.WithdrawInfo>())
}

private fun deliverListResult(
    callback: Callback2<List<UserInfo.WithdrawInfo>, Unit>,
    list: List<UserInfo.WithdrawInfo>
) {
    callback.invoke(list)
}

private fun deliverNullChecked(callback: Callback2<Nothing?, Unit>) {
    callback.invoke(null)
}
