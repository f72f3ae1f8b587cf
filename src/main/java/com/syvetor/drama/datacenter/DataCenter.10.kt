package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaDetail
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CoverImage
import unnamed.JsonCache
import unnamed.TaskExecutor2
import unnamed.ThreadUtils2

class DataCenter {

    companion object {
        private const val THROTTLE_INTERVAL_MS = 30000L
        const val SOURCE_TYPE_PRIMARY = 1
        private const val MAX_END_TIME = Long.MAX_VALUE
        const val SOURCE_TYPE_SECONDARY = 2
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var cachedDramaList: List<UserInfo.ViewDrama>? = null
    private var categoryList: List<CoverImage>? = null
    private var config: UserInfo.ConfigInfo? = null
    var ksProvider: ContentPage? = null
    private var withdrawInfoList: List<UserInfo.WithdrawInfo>? = null

    private var awardId = 0
    private var lastRequestTime = 0L

    private var requestCount = 0

    fun requestDramaListHistory(callback: (List<DramaProgress>) -> Unit) {
        getSourceType { type ->
            // This source keeps no history: answer with an empty list.
            if (type == SOURCE_TYPE_SECONDARY) {
                ThreadUtils2.postToMain { callback(ArrayList()) }
                return@getSourceType
            }
            requestAllDramaList(MAX_END_TIME) { list ->
                callback(list)
            }
        }
    }

    fun resolveEpisodeNumber(drama: DramaProgress): Int {
        val episodeNumber = drama.episodeNumber
        if (episodeNumber > 0) {
            return episodeNumber
        }
        val list = cachedDramaList
        if (list != null) {
            for (viewDrama in list) {
                val gzdpDrama = drama.gzdpDrama
                if (gzdpDrama != null && viewDrama.dramaId == gzdpDrama.id.toString()) {
                    val viewOrder = viewDrama.viewOrder
                    if (viewOrder > 0) {
                        drama.episodeNumber = viewOrder
                        return viewOrder
                    }
                }
                val ksDrama = drama.ksDrama
                if (ksDrama != null && viewDrama.dramaId == ksDrama.dramaInfo.id.toString()) {
                    val viewOrder = viewDrama.viewOrder
                    if (viewOrder > 0) {
                        drama.episodeNumber = viewOrder
                        return viewOrder
                    }
                }
            }
        }
        return requestCount + 1
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // Answer from the cached config when it is there, else load the config first.
        val configInfo = config
        if (configInfo != null) {
            val unlockInfo = configInfo.unlockEpisodeConfigInfo
            if (unlockInfo != null) {
                ThreadUtils2.postToMain { notifyDetail(callback, unlockInfo) }
                return
            }
        }
        requestConfigInfo { _ ->
            val currentInfo = config
            if (currentInfo != null) {
                val unlockInfo = currentInfo.unlockEpisodeConfigInfo
                if (unlockInfo != null) {
                    ThreadUtils2.postToMain { callback(unlockInfo.globalUnlockEpisode) }
                    return@requestConfigInfo
                }
            }
            ThreadUtils2.postToMain { callback(0) }
        }
    }

    fun requestDramaDetail(callback: (DramaDetail?) -> Unit) {
        DramaNetModel.getDramaNetModel().fetchConfig(
            { response -> dispatchParsed(callback, response) },
            { error -> onRequestError2(callback, error) })
    }

    fun getUserExpAndLevel(callback: (Long?, Int?) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonStr = JsonCache.toJsonString(jsonObject)
        if (jsonStr != null) {
            try {
                val info = JSON.parseObject(jsonStr, UserInfo::class.java)
                if (info != null) {
                    lastRequestTime = info.userExp
                    awardId = info.userLevel
                    callback(lastRequestTime, info.userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }
        requestConfigInfo { _ ->
            callback(lastRequestTime, awardId)
        }
    }

    fun requestAllDramaListByHeatType(callback: (List<HeatTypeDramaList>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime)
        requestAllDramaList { list ->
            TaskExecutor2.getInstance().execute {
                val result = ArrayList<HeatTypeDramaList>()
                config?.heatTypeList?.forEachIndexed { _, heatType ->
                    if (heatType != null) {
                        val item = HeatTypeDramaList()
                        item.heatType = heatType.heatType
                        item.heatTypeName = heatType.heatTypeName
                        item.dramaList = selectDramasForHeatType(heatType.dramaIds, heatType.heatType,
                            heatType.heatTypeName, heatType.pinnedDramas, list)
                        result.add(item)
                    }
                }
                ThreadUtils2.postToMain {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                + (SystemClock.elapsedRealtime() - startElapsedRealtime))
                    callback(result)
                }
            }
        }
    }

    fun startsWithPrefix(str: String?): Boolean {
        if (str != null) {
            return str.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }
}
