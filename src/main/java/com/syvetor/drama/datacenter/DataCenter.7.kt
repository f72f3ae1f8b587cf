package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.CoverImage
import unnamed.JsonCache

class DataCenter {
    private var retryCount = 0
    private var userInfo: UserInfo.BalanceInfo? = null
    private var requestCount = 0
    private var currentPage2 = 0
    private var currentDrama: DramaProgress? = null

    companion object {
        private const val REQUEST_TIMEOUT = 30000L
        const val DEFAULT_COUNT = 2
        private const val INVALID_TIME = Long.MIN_VALUE
        private const val CACHE_DURATION = 600000L
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        private fun notifySuccess(callback: (Boolean) -> Unit) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback.invoke(true)
        }

        private fun deliverStatusText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverNoDrama(callback: (DramaProgress?) -> Unit) {
            callback.invoke(null)
        }

        private fun deliverNoticeText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverHintText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverReplyText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun emitDramaDetails(dramaIds: List<String>, emitter: ObservableEmitter<List<CoverImage>>) {
            val ids = ArrayList<Long>()
            for (dramaId in dramaIds) {
                // 非数字的剧集id直接跳过
                try {
                    ids.add(dramaId.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaProvider()
                .requestDramaDetail(AppContext.getContext(), ids) { list: List<CoverImage>? ->
                    if (list == null) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(ArrayList())
                    } else {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(list)
                    }
                }
        }

        private fun emitAllDramaItems(center: DataCenter, timeout: Long, emitter: ObservableEmitter<List<CoverImage>>) {
            center.requestDramaItems(timeout) { list ->
                emitter.onNext(list)
            }
        }

        private fun emitDetailLoginStatus(center: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            center.requestLoginStatus(timeout) { z ->
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                emitter.onNext(z)
            }
        }

        private fun deliverCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun deliverDrama(callback: (DramaProgress?) -> Unit, drama: DramaProgress) {
            callback.invoke(drama)
        }

        private fun emitLoginStatus(center: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            center.requestLoginStatus(timeout) { z ->
                emitter.onNext(z)
            }
        }

        private fun deliverProfile(callback: ((UserProfile) -> Unit)?, profile: UserProfile) {
            callback?.invoke(profile)
        }

        private fun deliverAsset(callback: ((UserAsset) -> Unit)?, asset: UserAsset) {
            callback?.invoke(asset)
        }
    }

    /**
     * 合并剧集列表与状态请求的结果
     */
    @SuppressLint("CheckResult")
    private fun requestAllDramaList(timeout: Long, callback: (List<DramaProgress>) -> Unit) {
        Observable.zip(
            Observable.create<List<CoverImage>> { emitter -> emitAllDramaItems(this, timeout, emitter) },
            Observable.create<Boolean> { emitter -> emitLoginStatus(this, timeout, emitter) },
            dramaListZipper()
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> onDramaListLoaded(callback, list) }, { e -> onDramaListFailed(callback, e) })
    }

    /**
     * 按剧集id查找，返回找到项的副本
     */
    private fun findDramaById(dramaId: String, list: List<DramaProgress>): DramaProgress? {
        for (item in list) {
            if (item.gzdpDrama.id.toString() == dramaId) {
                return DramaProgress.copyOf(item)
            }
        }
        return null
    }

    /**
     * 保存选择的档位
     * @param index
     */
    private fun saveSelectItem(index: Int) {
        if (index == -1) return
        //获取用户信息
        val balanceInfo = userInfo ?: return

        //设置提现信息
        if (balanceInfo.userWithdrawInfo != null) {
            balanceInfo.userWithdrawInfo.configId = index

            if (balanceInfo.withdrawBalanceRatioConfigs != null) {
                balanceInfo.withdrawBalanceRatioConfigs.forEachIndexed { ind, balanceRatioConfig ->
                    if (balanceRatioConfig != null && index == balanceRatioConfig.configId) {
                        val withdrawInfo = balanceInfo.userWithdrawInfo
                        withdrawInfo.cashbackRatio = balanceRatioConfig.cashbackRatio
                        withdrawInfo.withdrawRatio = balanceRatioConfig.withdrawRatio
                    }
                }
            }

            // 读取已缓存的数据，写入最新的用户信息后再保存
            val json1 = JSONObject()
            json1.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val jsonString1 = JsonCache.get(json1)

            if (jsonString1 != null) {
                try {
                    val parsedObject = JSONObject(jsonString1)
                    parsedObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))

                    val json2 = JSONObject()
                    json2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    json2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), parsedObject)
                    JsonCache.put(json2)
                } catch (e: Exception) {
                }
            }
        }
    }
}
