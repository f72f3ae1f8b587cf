package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.JsonCache

class DataCenter {

    private var currentDrama: DramaProgress? = null

    private var cachedDramaList: MutableList<UserInfo.ViewDrama>? = null

    private var userInfo: UserInfo.BalanceInfo? = null
    private var lastRequestTime: Long = 0
    private var awardId: Int = 0

    private var requestCount: Int = 0

    /**
     * 影视剧项目配置信息
     */
    private var config: UserInfo.ConfigInfo? = null

    private var withdrawInfoList: MutableList<UserInfo.WithdrawInfo>? = null

    private var count: Int = 0

    companion object {
        private val dataCenter: DataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private const val maxTime = Long.MAX_VALUE

        private const val timeout = 1000 * 30L

        private const val TEN_MINUTES_MS = 10 * 60 * 1000L
        const val DRAMA_ITEM_TYPE = 2
    }

    fun addUserExp(exp: Long, callback: Callback2<in Boolean, Unit>) {
        getUserExpAndLevel { currentExp, level ->
            saveUserState(currentExp + exp, level)
        }
    }

    fun loadDetail(item: DramaProgress, onSuccess: Callback2<in UserAsset, Unit>?, onError: Callback2<in String, Unit>?) {
         DramaNetModel.getInstance().fetchFavorites(Response.Listener {
             receiveAward(this, onSuccess, onError, it)
         }, Response.ErrorListener {
             onRequestError(onError, it)
         })
     }

    fun saveUserState(time: Long? = null, id: Int? = null) {
        if (time == null && id == null) return
        if (time != null) lastRequestTime = time
        if (id != null) awardId = id
        val key = JSONObject().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val result: String?  = JsonCache.load(key)
        if (result != null) {
            try {
                val json = JSONObject(result)
                if (time != null) {
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
                }
                if (id != null) {
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
                }
                val value = JSONObject().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                JsonCache.save(value)
            } catch (_ : Exception) {

            }
        }
    }

    fun getCurrentDrama2(): DramaProgress? {
        return currentDrama
    }

    fun requestDramaDetail(request: List<String>, callback: Callback2<in List<DramaProgress>, Unit>) {
        fetchItems(request, -1) {
            if (it.isNullOrEmpty()) return@fetchItems
            if (it.first().gzdpDrama.id.toString() in request) {
                currentDrama = it.first()
            }

            callback.invoke(it)
        }
    }

    fun getNewUserRecommend(callback: Callback2<in List<UserInfo.ConfigInfo.RecommendDrama>, Unit> ) {
        val infoIn = config

        if (infoIn != null) {
            callback.invoke(infoIn.recommendDramaConfigs)
            return
        }

        requestIndexNeedConfig {
            val info = config
            if (info != null) {
                callback.invoke(info.recommendDramaConfigs)
            }
        }
    }


    fun dealShowBalance( text : String , callback:Callback2<in String, Unit>) {
        loadCachedLotteryInfo {
            val success = it?.balanceWithdrawalState == 1

            if (success) {
                callback.invoke(text)
            }
        }
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: BinaryFunction<in Boolean, in Int, Unit>) {
        DataCenter.getInstance().loadVersion {  json ->
            if (startsWithPrefix(json)) {
                isLotteryAndLevelWithdraw.invoke(true, rewardType)
            } else {
                isLotteryAndLevelWithdraw.invoke(false, rewardType)
            }
        }
    }

    fun dealShowFanli(  text : String , callback:Callback2<in String, Unit>) {
        loadCachedLotteryInfo {
            val success = it?.balanceBackState == 1

            if (success) {
                callback.invoke(text)
            }
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: Callback2<in UserInfo.WithdrawInfo, Unit> ) {
        requestIndexNeedConfig(-1) {
            getUserExpAndLevel { _, _ ->
                withdrawInfoList?.firstOrNull()?.let { withdrawInfoFun.invoke(it) }
            }
        }

    }

    fun getWithdrawGuideTest(cal: Callback2<in Int, Unit>) {
        val key = JSONObject().put(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
                StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        val result = JsonCache.load(key)
        if (result != null) {
            try {
                val data = JSON.parseObject(result, UserInfo::class.java)
                if (data != null) {
                    count = data.withdrawGuide
                    cal.invoke(count)

                    return
                }
            } catch (_: Exception) {
            }
        }

        requestIndexNeedConfig { changed ->
            cal.invoke(count)
        }
    }

    fun applyLevelItems(item: DramaProgress, afterDealWatch : Boolean) {
        val find = cachedDramaList
        if (find == null) {
            return
        }

        find.forEachIndexed { index, viewDrama ->
            if (item.gzdpDrama.id.toString() == viewDrama.id) {

                if (afterDealWatch) {
                    item.gzdpDrama.lastViewNo = viewDrama.lastViewNo
                }

                item.lastViewNo = viewDrama.lastViewNo
                item.lastViewTime = viewDrama.lastViewTime
                item.unlockedEpisodes = viewDrama.unLockEpisodes
                item.finishedEpisodes = viewDrama.finishEpisodes
                item.viewOrder = viewDrama.viewOrder
                item.receiveFinishAwardNo = viewDrama.receiveFinishAwardNo

                // 刷新观看进度：先初始化为全部锁定，再解锁+观看
                val allLocked =  sortedSetOf<DramaProgress.Episode>().apply {
                    for (i in 1..item.gzdpDrama.episodeTotal) {
                        add(DramaProgress.Episode.create(i, true))
                    }
                }
                val allUnLocked =  sortedSetOf<DramaProgress.Episode>().apply {
                    item.unlockedEpisodes?.forEach {
                        val parts = it.split(*arrayOf<String>())

                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    for (i in parts[0].toInt()..parts[1].toInt()) {
                                        add(DramaProgress.Episode.create(i, false))
                                    }
                                } else {
                                    add(DramaProgress.Episode.create(parts[0].toInt(), false))
                                }
                            } catch (_: Exception) {

                            }
                        }
                    }

                    for (i in 1..item.unlockIndex) {
                        add(DramaProgress.Episode.create(i, false))
                    }
                }

                // 如果一集即被锁定又被解锁，以解锁为准
                allLocked.removeAll(allUnLocked)
                allLocked.addAll(allUnLocked)

                item.episodes = ArrayList<DramaProgress.Episode>().apply {
                    addAll(allLocked)
                }

                item.finishedEpisodes?.forEach {
                    val parts = it.split(*arrayOf<String>())
                    if (parts.isNotEmpty()) {
                        try {
                            if (parts.size > 1) {
                                for (i in parts[0].toInt()..parts[1].toInt()) {
                                    item.episodes[i - 1].finished = true // 标记观看
                                }
                            } else {
                                item.episodes[parts[0].toInt() - 1].finished = true // 标记观看
                            }
                        } catch (_: Exception) {

                        }
                    }
                }

                return
            }
        }
    }


}
