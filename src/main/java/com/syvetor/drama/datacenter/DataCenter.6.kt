package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.RedpackGroup
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsonCache
import unnamed.ThreadUtils2

class DataCenter private constructor() {

    private var cachedDramaList: List<UserInfo.ViewDrama>? = null
    private var currentIndex: Int? = null
    private var remainingCount: Int = 0
    private var config: UserInfo.ConfigInfo? = null
    private var initialized: Boolean = false
    private var currentPage: UserInfo.UserStatistics? = null
    private var level: Int = 0
    private var detail: UserInfo.Detail? = null
    private var summary: UserInfo.Summary? = null
    private var requestCount: Int = 0
    private var totalCount: Int = 0
    private var enabled: Boolean? = null
    private val requesting = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private fun persistArray(data: JSONArray?) {
        if (data == null) {
            return
        }
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    private fun findItem(dramaId: String?, list: List<DramaProgress>): DramaProgress? {
        list.forEach { gd ->
            if (gd.gzdpDrama.id.toString() == dramaId) return gd
        }
        return null
    }

    private fun saveList(newList: List<UserInfo.ViewDrama>?, data: JSONArray?) {
        if (newList == null) { return }

        cachedDramaList = newList
        if (data == null) { return }
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    private fun saveRecord(newRecord: UserInfo.UserStatistics?, data: JSONObject?) {
        if(newRecord == null) { return }

        currentPage = newRecord
        val key = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val value = JsonCache.read(key)
        if (value != null && data != null) {
            try {
                val valueObj = JSONObject(value)
                valueObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), valueObj)
                JsonCache.write(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    // Combines two sources into one list, loaded off the main thread
    @SuppressLint("CheckResult")
    private fun loadDramaList(dramaIds: List<String>, time: Long, callback: (List<DramaProgress>) -> Unit) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val center = this
        Observable.zip(
            Observable.create { emitter -> emitByIds(dramaIds, emitter) },
            Observable.create { emitter -> emitWithDelay(center, time, emitter) },
            createZipper()
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> onListLoaded(callback, list) }, { e -> onListError(callback, e) })
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 30 seconds
        private const val TIMEOUT_MS = 30000L

        // Ten minutes
        private const val TEN_MINUTES_MS = 600_000L

        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        // Singleton
        private val dataCenterLazy: Lazy<DataCenter> = lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenterLazy.value
        }

        private fun onAwardResponse(
            center: DataCenter,
            onSuccess: ((UserAsset) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val receiveAwardBean = JSON.parseObject(data, UserAsset::class.java)
                center.updateAmounts(receiveAwardBean.amount, receiveAwardBean.totalAmount)
                receiveAwardBean.level = center.level
                center.updateCountdown(receiveAwardBean.countdownTime, receiveAwardBean.countdownCount)
                center.formatAmount(receiveAwardBean.reward.toString()) { text ->
                    receiveAwardBean.rewardText = text
                }
                center.formatAmount(receiveAwardBean.amount.toString()) { text ->
                    receiveAwardBean.amountText = text
                }
                center.requestState { state ->
                    if (center.shouldRefresh(state)) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }
                ThreadUtils2.post { deliverAward(onSuccess, receiveAwardBean) }
            } else {
                ThreadUtils2.post { notifyAwardFailed(onFailure) }
            }
        }

        private fun onProgressResponse(
            center: DataCenter,
            type: Int,
            progress: DramaProgress,
            onUnchanged: ((Any?) -> Unit)?,
            onCount: ((Int) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                center.setCounts(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                center.updateIndex(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val record = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo.UserStatistics::class.java
                    )
                    if (type == 2) {
                        val current = center.currentPage
                        if (current != null) {
                            if (current.id == record.id) {
                                ThreadUtils2.post { notifyUnchanged(onUnchanged) }
                            } else {
                                ThreadUtils2.post { notifyIndex(onCount, count) }
                            }
                        }
                    } else {
                        ThreadUtils2.post { deliverCount(onCount, count) }
                    }
                    center.saveRecord(
                        record,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                center.saveList(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.syncProgress(progress)
            } else {
                ThreadUtils2.post { notifyRequestFailed(onUnchanged) }
                val remaining = center.remainingCount - 1
                center.setCounts(if (remaining >= 0) remaining else 0, center.totalCount)
            }
        }

        private fun dispatchFailure(callback: (Any?) -> Unit, e: Throwable) {
            ThreadUtils2.post { deliverFailure(callback) }
        }

        private fun dispatchEmptyList(callback: (Any?) -> Unit) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback(ArrayList<Any>())
        }

        private fun dispatchItem(callback: (Any?) -> Unit, group: RedpackGroup) {
            callback(group)
        }

        private fun notifyDetail(callback: (Any?) -> Unit, data: UserInfo.ConfigInfo.UnlockConfig) {
            callback(data.globalUnlockEpisode)
        }

        private fun notifyIndex(callback: ((Int) -> Unit)?, index: Int) {
            callback?.invoke(index)
        }
    }

}
