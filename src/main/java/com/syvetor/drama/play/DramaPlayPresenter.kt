/*
 * Drives the drama playback screen: it chooses among four ad loaders, runs their callbacks and
 * passes movie-ticket, award and red-packet results from DataCenter to the view. The ticket flow
 * and the red-envelope flow each pick a loader by a daily counter from DailyStateStore, attach a
 * PluginCallbacks listener and then call loadWithTimeout. When the ad's onDestroyDone fires, the
 * next loader's key is preloaded unless it equals the key preloaded last. unlockEpisode is shared
 * by watchTicketAd and playNextEpisode, so playNextEpisode acts only after watchTicketAd has run.
 * After destroy() clears view, view calls are skipped through safe calls or null checks.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.componentprovider.settings.bean.AdParam
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.DailyStateStore
import unnamed.DramaPopTracker

/**
 * The loaders take their context from the view at construction, so setting view later does not
 * change the activity they hold.
 */
class DramaPlayPresenter(var view: MovieTicketCallback?) : BasePresenter {

    /**
     * pickTicketAdLoader chooses between defaultAdLoader and overAdLoader, and
     * pickRedEnvelopeAdLoader chooses between rewardAdLoader and finalAdLoader.
     */
    private var defaultAdLoader: EcpmAdLoader?
    private var overAdLoader: EcpmAdLoader?
    private var rewardAdLoader: EcpmAdLoader?
    private var finalAdLoader: EcpmAdLoader?

    init {
        // If view is null here, context stays null in all four configs.
        val defaultConfig = AdParam().apply {
            context = view?.getActivity()
            positionId = StringDecoder.decode(ByteArray(0), ByteArray(0))
        }
        defaultAdLoader = EcpmAdLoader(defaultConfig)

        val overConfig = AdParam().apply {
            context = view?.getActivity()
            positionId = StringDecoder.decode(ByteArray(0), ByteArray(0))
        }
        overAdLoader = EcpmAdLoader(overConfig)

        val reConfig = AdParam().apply {
            context = view?.getActivity()
            positionId = StringDecoder.decode(ByteArray(0), ByteArray(0))
        }
        rewardAdLoader = EcpmAdLoader(reConfig)

        val finalConfig = AdParam().apply {
            context = view?.getActivity()
            positionId = StringDecoder.decode(ByteArray(0), ByteArray(0))
        }
        finalAdLoader = EcpmAdLoader(finalConfig)
    }

    /**
     * showTicketAd compares the next key with this one so that the same position is not preloaded
     * twice in a row.
     */
    private var lastTicketKey = ""

    /**
     * Same role as lastTicketKey, used by showRedEnvelopeAd.
     */
    private var lastRedEnvelopeKey = ""

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * Only the view is cleared here, and the loaders and their listeners are left as they are.
     */
    override fun destroy() {
        view = null
    }

    /**
     * 预加载下一次广告
     */
    fun showTicketAd() {
        // The loader is picked again on each call, so with a counter of 2 the defaultAdLoader key
        // is preloaded, and with a counter of 3 the overAdLoader key is preloaded.
        val adLoader = pickTicketAdLoader()
        // A missing loader or info gives a null key, which skips the preload and leaves
        // lastTicketKey as it was.
        val nextKey = adLoader?.info?.key
        if (nextKey != null) {
            if (lastTicketKey == nextKey) {
                // 当前和预加载的一致，提前返回不用预加载了
                return
            }
            // The preload uses a new AdParam with the key as its position id, not the picked
            // loader's own param.
            EcpmAdLoader.preload(AdParam().apply {
                context = view?.getActivity()
                positionId = nextKey
            }, 0)
            // The key is stored after the preload is requested, so a repeat call with the same key
            // returns at the check above.
            lastTicketKey = nextKey
        }
    }

    fun showRedEnvelopeAd() {
        // Works the same way as showTicketAd, but with the red-envelope picker, which switches
        // loaders at a counter of 1.
        val adLoader = pickRedEnvelopeAdLoader()
        val nextKey = adLoader?.info?.key
        if (nextKey != null) {
            if (lastRedEnvelopeKey == nextKey) {
                // 当前和预加载的一致，提前返回不用预加载了
                return
            }
            EcpmAdLoader.preload(AdParam().apply {
                context = view?.getActivity()
                positionId = nextKey
            }, 0)
            lastRedEnvelopeKey = nextKey
        }
    }

    fun requestUserMovieTicket(
        episode: DramaProgress.Episode,
        addMovieTicketSuccessMovieTicketBalanceBean: UserProfile?
    ) {
        // When startsWithPrefix accepts the user mode, the episode's locked flag alone decides the
        // result and no ticket request is made.
        DataCenter.getInstance().userMode {
            if (DataCenter.getInstance().startsWithPrefix(it)) {
                if (episode.locked) {
                    view?.canNotUserMovieTicket(episode)
                } else {
                    view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                }
            } else {
                // Otherwise the current ticket count decides: more than 0 lets the episode play,
                // and 0 or less blocks it.
                DataCenter.getInstance().requestUserMovieTicket { currTicket, totalTicket ->
                    if (currTicket == -1 || totalTicket == -1) {
                        if (currTicket > 0) {
                            view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                        } else {
                            view?.canNotUserMovieTicket(episode)
                        }
                        return@requestUserMovieTicket
                    }
                    if (currTicket > 0) {
                        view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                    } else {
                        view?.canNotUserMovieTicket(episode)
                    }
                }
            }
        }
    }

    // 看影票广告要解锁的集，领券成功后播放
    private var unlockEpisode: DramaProgress.Episode? = null

    fun playNextEpisode() {
        // This passes no balance bean. unlockEpisode is only ever set by watchTicketAd and never
        // cleared, so repeat calls replay the same episode.
        unlockEpisode?.let { view?.canUserMovieTicket(it, null) }
    }

    /**
     * Every argument is ignored.
     */
    fun requestProgressRedpack(dramaId: String, episode: String, first: Boolean, moduleName: String, moduleOrder: Int, searchKeywords: String, from: Int) {
        queryEarnProgressRedEnvelope()
    }

    /**
     * Every argument is ignored here as well.
     */
    fun loadNextRadarRedPacket(dramaId: String, episode: Int, radarRedpack: RadarRedpack? = null) {
        queryEarnProgressRedEnvelope()
    }

    fun watchTicketAd(
        dramaItem: DramaProgress,
        current: Int,
        episode: DramaProgress.Episode,
        adCallback: (Boolean) -> Unit
    ) {
        // The episode is stored before the loader check, so playNextEpisode targets it even when
        // no loader is picked.
        unlockEpisode = episode
        val adLoader = pickTicketAdLoader()
        adLoader ?: return
        // onResumeDone reports success and shows the ad, onStartDone grants the ticket,
        // onDestroyDone preloads the next ticket position, and onMessage reports failure to both
        // the caller and the view.
        adLoader.setListener(object : PluginCallbacks() {
            override fun onStartDone() {
                super.onStartDone()
                // current is the position reported back to the view, while episode.index is the
                // episode being unlocked.
                addMovieTicket(dramaItem, current, episode.index)
            }

            override fun onDestroyDone() {
                super.onDestroyDone()
                showTicketAd()
            }

            override fun onResumeDone() {
                super.onResumeDone()
                // adCallback(true) runs before showWithTip is called.
                adCallback(true)
                adLoader.showWithTip(view?.getActivity(), StringDecoder.decode(ByteArray(0), ByteArray(0)))
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                adCallback(false)
                view?.addMovieTicketError(
                    StringDecoder.decode(
                        ByteArray(0),
                        ByteArray(0),
                    ), current, episode
                )
            }
        })
        // The listener is attached before loadWithTimeout starts the load.
        adLoader.loadWithTimeout()

    }

    fun addMovieTicketByOver(
        dramaItem: DramaProgress,
        progress: Long,
        current: Int,
        lastId: String,
        extra: String,
        size: Int
    ) {
        // The fourth argument is a fixed 3. On success, the award value passed in is combined with
        // a fresh ticket count, and the failure lambda is empty, so an error produces no view
        // call.
        DataCenter.getInstance().fetchDramaList(
            dramaItem,
            progress,
            current,
            3,
            lastId,
            extra,
            size,
            {
                DataCenter.getInstance().requestUserMovieTicket { currTicket, totalTicket ->
                    val userProfile = UserProfile().apply {
                        //下发的影票
                        awardMovieTicket = it
                        //当前的影票
                        currMovieTicket = currTicket
                        //总的影票
                        totalMovieTicket = totalTicket
                        dataCenter = dramaItem
                    }
                    view?.addMovieTicketByOverSuccess(userProfile, current)
                }
            },
            {
            })
    }


    fun addMovieTicket(dramaItem: DramaProgress, current: Int, unLockCurrent: Int) {
        // The episode count is passed as the size, or 0 when episodes is null.
        DataCenter.getInstance().loadDramaListByUser(dramaItem, unLockCurrent, dramaItem.episodes?.size ?: 0,
            {
                // Both the success and the error paths resolve the episode with
                // episodeAt(unLockCurrent).
                it.dataCenter = dramaItem
                val episode = dramaItem.episodeAt(unLockCurrent)
                view?.addMovieTicketSuccess(it, current, episode)
            },
            {
                val episode = dramaItem.episodeAt(unLockCurrent)
                view?.addMovieTicketError(it, current, episode)
            })
    }

    fun receiveAward(dramaItem: DramaProgress, episodeIndex: Int) {
        // Failure is ignored. On success the view is told first, and then the withdraw-guide check
        // decides whether awardBalance is reported.
        DataCenter.getInstance().loadDetail(
            dramaItem,
            { receiveAwardBean ->
                receiveAwardBean.awardRecord = dramaItem
                view?.receiveAward1Success(episodeIndex, receiveAwardBean)
                UserUtil.checkWithdrawGuideGroup {
                    if (it) {
                        DramaPopTracker.reportRedpacket(receiveAwardBean.awardBalance)
                    }
                }
            },
            {
            })
    }

    fun watchRedEnvelopeAd(dramaId: Int,currentEpisodeIndex: Int, onResume: () -> Unit, watchRedEnvelopeAdFunction: (String?) -> Unit) {
        val adLoader = pickRedEnvelopeAdLoader()
        adLoader ?: return
        adLoader.setListener(object : PluginCallbacks() {
            override fun onStartDone() {
                super.onStartDone()
                // The third argument is a fixed 1, and the title reaches the caller only if the
                // view still exists.
                DataCenter.getInstance().getDramaTitle(dramaId,currentEpisodeIndex,1,{
                    if (view != null) {
                        watchRedEnvelopeAdFunction.invoke(it)
                    }
                })
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                if (view != null) {
                    // A null value tells the caller that the ad failed.
                    watchRedEnvelopeAdFunction.invoke(null)
                }
            }

            override fun onResumeDone() {
                super.onResumeDone()
                // onResume runs before showWithTip is called.
                onResume.invoke()
                adLoader.showWithTip(view?.getActivity(), StringDecoder.decode(ByteArray(0), ByteArray(0)))
            }

            override fun onDestroyDone() {
                super.onDestroyDone()
                showRedEnvelopeAd()
            }
        })
        adLoader.loadWithTimeout()
    }

    /**
     * Loads without showing: the loader is handed back on onResumeDone so the caller can show it,
     * or null is handed back on onMessage. No onDestroyDone is set, so no next preload follows.
     */
    fun loadRedEnvelopeAd(callback: (EcpmAdLoader?) -> Unit) {
        val adLoader = pickRedEnvelopeAdLoader()
        // When no loader is picked, the callback is never invoked.
        adLoader ?: return
        adLoader.setListener(object : PluginCallbacks() {
            override fun onMessage(message: String?) {
                super.onMessage(message)
                callback.invoke(null)
            }

            override fun onResumeDone() {
                super.onResumeDone()
                callback.invoke(adLoader)
            }
        })
        adLoader.loadWithTimeout()
    }

    fun currentAdKey(): String? {
        val loader = pickRedEnvelopeAdLoader()
        // Reads the position id of the loader the red-envelope picker would choose at the moment
        // of the call.
        return if (loader?.param?.positionId != null) {
            loader.param.positionId.toString()
        } else {
            null
        }
    }

    /**
     * 当日计数达到 3 次后改用另一个影票广告位
     */
    private fun pickTicketAdLoader(): EcpmAdLoader? {
        // The counter is read fresh on each call: 0 to 2 gives defaultAdLoader, and 3 or more
        // gives overAdLoader.
        val count = DailyStateStore.getCounter(
            StringDecoder.decode(
                ByteArray(0),
                ByteArray(0)
            )
        )
        if (count >= 3) {
            return overAdLoader
        }
        return defaultAdLoader
    }

    /**
     * 当日计数达到 1 次后改用另一个红包广告位
     */
    private fun pickRedEnvelopeAdLoader(): EcpmAdLoader? {
        // A count of 0 gives rewardAdLoader, and 1 or more gives finalAdLoader.
        val count = DailyStateStore.getCounter(
            StringDecoder.decode(
                ByteArray(0),
                ByteArray(0)
            )
        )
        if (count >= 1) {
            return finalAdLoader
        }
        return rewardAdLoader
    }

    fun queryEarnProgressRedEnvelope() {
        // The detail is requested only when withdraw is false. A progress red packet takes
        // priority over a radar one, and when the group or both packets are null, nothing reaches
        // the view.
        DataCenter.getInstance().isLotteryAndLevelWithdraw { withdraw ->
            if (!withdraw) {
                DataCenter.getInstance().requestDramaDetail { dramaDetailGroup ->
                    if (dramaDetailGroup != null) {
                        if (dramaDetailGroup.progressRedpack != null) {
                            view?.applyProgressRedpackBean(dramaDetailGroup.progressRedpack!!)
                        } else if (dramaDetailGroup.radarRedpack != null) {
                            view?.applyRadarRedpackBean(dramaDetailGroup.radarRedpack!!)
                        }
                    }
                }
            }
        }
    }
}
