package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaIdGroup
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.RecommendList
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.functions.BiFunction
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.Callback2
import unnamed.CoverImage
import unnamed.ThreadUtils2

class DataCenter {

    companion object {
        const val DRAMA_ITEM_TYPE = 2
        const val MODE_REPLACE = 1
        private const val MAX_TIME = Long.MAX_VALUE
        private const val TIMEOUT_MS = 30000L
        private const val TEN_MINUTES_MS = 10L * 60 * 1000
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

    private val listCallbacks: CopyOnWriteArrayList<Callback2<List<CoverImage>, Unit>> =
        CopyOnWriteArrayList<Callback2<List<CoverImage>, Unit>>()

    private val stateCallbacks: CopyOnWriteArrayList<Callback2<Boolean, Unit>> =
        CopyOnWriteArrayList<Callback2<Boolean, Unit>>()

    private val fetchingItems = AtomicBoolean(false)

    private var lastCode: Int? = null

    private var pendingCode: Int? = null

    private var cachedDramaList: List<UserInfo.ViewDrama>? = null

    private var categoryList: List<CoverImage>? = null

    private var cacheDuration: Long = 10 * 60 * 1000 * 1

    private var lastUpdateTime: Long = 0

    private var currentIndex = 0

    private var retryCount = 0

    private var unlockDramaList: List<UserInfo.WithdrawInfo>? = null

    private fun onLoadError(callback: Callback2<String, Unit>?, e: VolleyError?) {
        ThreadUtils2.postToMain {
            callback.let {
                notifyBlankIfPresent(it)
            }
        }
        val index = retryCount - 1
        saveSelection(if (index < 0) 0 else index, currentPage2)
    }

    private fun notifyFailure(callback: Callback2<Boolean, Unit>, e: VolleyError?) {
        callback.invoke(false)
    }

    private fun notifyErrorIfPresent(callback: Callback2<String, Unit>?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun requestDrama(
        refresh: Boolean, callback: Callback2<Boolean, Unit>
    ) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DramaNetModel.getInstance().reportUserState(
            refresh,
            {
                applyConfigResponse(callback, refresh, it)
            },
            {
                notifyFailure(callback, it)
            })
    }

    private fun onRecommendResponse(callback: Callback2<RecommendList?, Unit>, result: JSONObject?) {
        if (result != null) {
            val json = result.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val recommendList = JSON.parseObject(json, RecommendList::class.java)
                ThreadUtils2.postToMain { deliverRecommendList(callback, recommendList) }
                return
            } catch (e: Exception) {
            }
        }
        // 无数据或解析失败
        ThreadUtils2.postToMain { deliverEmptyRecommend(callback) }
    }

    private fun onDramaIdsResponse(
        firstCallback: Callback2<List<CoverImage>, Unit>,
        secondCallback: Callback2<List<CoverImage>, Unit>,
        result: JSONObject?
    ) {
        val json = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (json != null) {
            JSON.parseObject(json, DramaIdGroup::class.java)?.let { group ->
                group.primaryIds?.let { requestDramaByIds(it, callback = firstCallback) }
                group.secondaryIds?.let { requestDramaByIds(it, callback = secondCallback) }
            }
        }
    }

    private fun onListLoaded(callback: Callback2<List<CoverImage>?, Unit>, list: List<CoverImage>?) {
        ThreadUtils2.postToMain { dispatchList(list, callback) }
    }

    /**
     * 距上次更新未超过 duration 时视为有效
     */
    private fun isStateCacheValid(duration: Long): Boolean {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (lastUpdateTime > 0L && SystemClock.elapsedRealtime() - lastUpdateTime <= duration) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return true
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    /**
     * 过滤已选剧集，再按特殊位置配置重新插入
     */
    private fun mergeAndSort(
        selectedIds: MutableList<String>,
        type: Int,
        key: String?,
        list: List<UserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        progress: List<DramaProgress>
    ): List<DramaProgress> {
        val unselectedList = mutableListOf<DramaProgress>()

        if (type == 0) {
            progress.forEach {
                it.gzType = type
                if (!selectedIds.contains(it.gzdpDrama.id.toString())) {
                    unselectedList.add(DramaProgress.copyOf(it))
                }
            }
        } else {
            progress.forEach {
                it.gzType = type
                if (it.gzdpDrama.type == key && !selectedIds.contains(it.gzdpDrama.id.toString())) {
                    unselectedList.add(DramaProgress.copyOf(it))
                }
            }
        }

        val includesIds = mutableListOf<DramaProgress>()
        val myMap: HashMap<Int, DramaProgress> = HashMap()
        unselectedList.forEachIndexed { _, item ->
            list?.forEach {
                if (it != null && it.id == item.gzdpDrama.id.toString()) {
                    includesIds.add(item)
                    myMap[it.idx] = item
                }
            }
        }
        unselectedList.removeAll(includesIds)

        val map = sortedSetOf<Int>()
        map.addAll(myMap.keys)
        map.forEach { size ->
            val myProgress = myMap.get(size)
            myProgress?.let { progress ->
                if (unselectedList.size <= size) {
                    unselectedList.add(progress)
                } else {
                    if (size > 0) {
                        unselectedList.add(size - 1, progress)
                    }
                }
            }
        }
        return unselectedList
    }

    private fun buildMergeFunction(): BiFunction<List<CoverImage>, Boolean, List<DramaProgress>> =
        BiFunction { max, list ->
            if (list) {
                max.map { drama ->
                    DramaProgress().apply {
                        this.gzdpDrama = drama
                        fetchDramaDetail(this)
                        //处理权益信息
                        val configInfo = getCurrentInfo()
                        configInfo?.let { config ->
                            config.unlockEpisodeConfigInfo?.let unlock@{ unlockConfig ->
                                unlockConfig.specialUnlockConfigs?.forEach {
                                    if (it != null && drama.id == it.id) {
                                        unlockIndex = it.idx
                                        return@unlock
                                    }
                                }
                                //全局
                                unlockIndex = config.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }
                            config.dramaTypeConfigs?.forEach { type ->
                                run match@{
                                    type.specialIdxConfigs?.forEach {
                                        if (it.id == gzdpDrama.id.toString()) {
                                            heatType = it.heatType
                                            heatNum = it.heatNum
                                            return@match
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                ArrayList()
            }
        }

    private fun requestOrQueue(callback: Callback2<List<CoverImage>, Unit>) {
        val list = categoryList
        if (list != null && !fetchingItems.get() && isRecentFetch(MAX_TIME)) {
            ThreadUtils2.postToMain {
                deliverListResult(callback, list)
            }
        } else {
            listCallbacks.add(callback)
        }
    }

    private var currentPage2 = 0

    private var loading = false

}
