/*
 * Embeds a KS drama content page in a routed fragment, keeps a local DramaProgress in step with
 * the page's callbacks, records watch progress through DataCenter and DramaEventTracker, and gates
 * locked episodes behind a reward flow. lazyFetchData builds the page with page, video and
 * interaction listeners, and each listener goes through refreshDramaItem, which fetches the drama
 * detail only while dramaItem is null. A play start arms a delayed runnable that records the
 * episode as watched, and pause and resume shrink and re-post its remaining delay. A locked
 * episode parks the SDK's reward callback, which dramaRewardArrived later completes and
 * dramaRewardArrivedFail rejects. PlayStatus events on EventBus pause or resume playback, and
 * onDestroyView unregisters, cancels the runnable and releases the service.
 */
package com.syvetor.drama.play.kuaishou

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayStatus
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaEventTracker
import unnamed.ThreadUtils2

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KsDramaPlayPresenter>(), KsPlayListener {

    /**
     * 剧集数据
     */
    var dramaItem: DramaProgress? = null

    var sessionId = ""

    /**
     * Set on every play start, and also the first time onVideoPlayResume sends the
     * continue-entrance event, so that event is sent at most once.
     */
    var callContinueEntrance = false

    private var endPlayTime = 0L

    /**
     * Elapsed-realtime stamp taken when the watch-finish countdown was last posted, used to work
     * out how much of the countdown ran before a pause.
     */
    private var startPlayTime = 0L

    /**
     * Milliseconds still left before the current episode counts as watched. It is null once the
     * countdown has fired or before any is armed, and it can go negative after a pause.
     */
    private var currentViewFinishEpisode: Long? = null

    /**
     * Pending watch-finish task, removed before any re-post so that only one countdown is live.
     */
    private var viewDramaFinishRunnable: Runnable? = null

    /**
     * Page built by the KS service, whose fragment is swapped into fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.Page? = null

    /**
     * Callback parked while the unlock page is shown, and completed or cleared by
     * dramaRewardArrived.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null

    override fun layoutResID() = R.layout.gz_drama_play_ks_fragment

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords:String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes to PlayStatus, and onDestroyView undoes this.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(playStatus: PlayStatus) {
        // A status of 0 pauses, and any other value resumes.
        ThreadUtils2.postToMain {
            if (playStatus.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    override fun newBasePresenter(): KsDramaPlayPresenter = KsDramaPlayPresenter()

    /**
     * With no ksProvider nothing is loaded and the container stays empty.
     */
    override fun lazyFetchData() {
        DataCenter.getInstance().ksProvider?.let {
            loadTubeContentPage = ComponentManager.getInstance().getDramaKSService().loadContentPage(it, object : GZKsContentPage.ContentListener {
                override fun onPageEnter(drama: KsDramaData?) {
                    refreshDramaItem(drama) {
                        DataCenter.getInstance().setCurrentUser(dramaItem)
                        DramaNotificationManagement.getInstance().registerUserGroupCallback()
                    }
                }

                override fun onPageLeave(drama: KsDramaData?) {

                }

                override fun onPagePause(drama: KsDramaData?) {

                }

                override fun onPageResume(drama: KsDramaData?) {

                }
            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(drama: KsDramaData?) {
                    refreshDramaItem(drama) {
                        // Sent only when an episode number is already cached, which after the
                        // first start is the previous episode.
                        dramaItem?.cachedEpisodeCount?.let {
                            DramaEventTracker.trackModuleFieldEvent(dramaItem, moduleName,moduleOrder,searchKeywords)
                        }
                        DramaNotificationManagement.getInstance().registerCenterListener()
                        // Cancels the previous episode's countdown so that it cannot record the
                        // old episode once playback has switched.
                        viewDramaFinishRunnable?.let {
                            ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
                        }
                        callContinueEntrance = true
                        dramaItem?.cachedKey = continueEntrance
                        dramaItem?.let dramaItem@ { dramaItem ->
                            dramaItem.gzKsDrama?.let drama@{ ksDrama ->
                                ksDrama.tubeInfo?.let { adInfo ->
                                    dramaPlayCallBack?.onEpisodeSwitched(adInfo.episodeNumber)
                                    // Progress type 1 is saved only on an episode change. For
                                    // example, a cached 3 and a start of 4 triggers the fetch,
                                    // while a replay of 4 skips it. The host gets
                                    // onProgressChanged on both success and failure.
                                    if (dramaItem.cachedEpisodeCount == null || dramaItem.cachedEpisodeCount != adInfo.episodeNumber) {
                                        // 切换集数
                                        DataCenter.getInstance().fetchDramaList(this@KSDramaPlayFragment.dramaItem!!, adInfo.tubeId, adInfo.episodeNumber, 1, adInfo.tubeName, "", 2,
                                            netResult@{ result ->
                                                dramaPlayCallBack?.onProgressChanged(adInfo.episodeNumber)
                                            }, {
                                                dramaPlayCallBack?.onProgressChanged(adInfo.episodeNumber)
                                            })
                                    }

                                    // Cached before the tracker call so that the next start of the
                                    // same episode is not counted as a switch.
                                    dramaItem.cachedEpisodeCount = adInfo.episodeNumber
                                    // 播放的埋点
                                    DramaEventTracker.trackModuleStartEvent(dramaItem,moduleName, moduleOrder, searchKeywords)

                                    // The threshold is the duration times the ratio. For example,
                                    // 60000 ms times 0.8 gives a 48000 ms delay, and viewTime is
                                    // 48 seconds, taken from the threshold rather than from time
                                    // actually watched.
                                    DataCenter.getInstance().getViewFinishEpisodeRatio {
                                        currentViewFinishEpisode = (ksDrama.videoDuration * it).toLong()
                                        val viewTime = currentViewFinishEpisode!! / 1000L
                                        if (viewDramaFinishRunnable != null) {
                                            ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
                                        }
                                        currentViewFinishEpisode?.let {
                                            viewDramaFinishRunnable = Runnable {
                                                // Clearing the remaining time marks the countdown
                                                // done, so a later resume does not re-post it. The
                                                // fetch then saves progress type 2.
                                                currentViewFinishEpisode = null
                                                DataCenter.getInstance().fetchDramaList(this@KSDramaPlayFragment.dramaItem!!, adInfo.tubeId, adInfo.episodeNumber, 2, adInfo.tubeName, "", 2, {
                                                    DramaEventTracker.trackViewTimeEvent(this@KSDramaPlayFragment.dramaItem, moduleName, moduleOrder, searchKeywords, viewTime)
                                                }, {})
                                            }
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            ThreadUtils2.postDelayed(viewDramaFinishRunnable, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onVideoPlayCompleted(drama: KsDramaData?) {

                    dramaItem?.let {
                        if (it.cachedEpisodeCount == drama?.tubeInfo?.totalEpisodeCount) {
                            dramaPlayCallBack?.onDramaUnlocked(it)
                        }
                    }
                }

                override fun onVideoPlayPaused(drama: KsDramaData?) {
                    // 暂停后，从剩余时间中扣除已播放的时间
                    if (viewDramaFinishRunnable != null) {
                        ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
                    }
                    currentViewFinishEpisode?.let {
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

                override fun onVideoPlayResume(drama: KsDramaData?) {
                    // 重新计时，剩余时间已用完则立即执行
                    if (viewDramaFinishRunnable != null) {
                        currentViewFinishEpisode?.let {
                            // A negative remainder means the threshold had already passed, so the
                            // task runs at once instead of being posted.
                            if (it < 0) {
                                viewDramaFinishRunnable?.run()
                                return@onVideoPlayResume
                            }
                            startPlayTime = SystemClock.elapsedRealtime()
                            ThreadUtils2.postDelayed(viewDramaFinishRunnable, it)
                        }
                    }
                    // Sends the continue-entrance event only when a continue entrance was given
                    // and no play start or earlier resume has set the flag.
                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        DramaEventTracker.trackModuleSimpleEvent(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayError(drama: KsDramaData?, what: Int, extra: Int) {
                }

            }, object : GZKsContentPage.InteractListener {
                override fun isNeedBlock(drama: KsDramaData?): Boolean {
                    // A null drama or null tubeInfo is treated as locked.
                    return drama?.tubeInfo?.isLocked ?: true
                }

                override fun showAdIfNeeded(activity: Activity?, drama: KsDramaData?, rewardCallback: GZKsContentPage.InteractListener.RewardCallback?) {
                    drama?.let { ksDrama ->
                        refreshDramaItem(drama) {
                            dramaItem?.let {
                                // If local progress already marks this episode unlocked, the
                                // reward is granted at once with no unlock page.
                                if (it.episodeAt(ksDrama.tubeInfo!!.episodeNumber)?.locked == false) {
                                    rewardCallback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }
                            // Held so that dramaRewardArrived or dramaRewardArrivedFail can answer
                            // the SDK after the user acts on the unlock page.
                            this@KSDramaPlayFragment.rewardCallback = rewardCallback
                            // 弹出解锁页面
                            dramaPlayCallBack?.onEpisodeLocked(
                                DramaProgress.Episode.create(
                                    ksDrama.tubeInfo!!.episodeNumber,
                                    ksDrama.tubeInfo!!.isLocked
                                )
                            )
                        }
                    }

                }
            })
            loadTubeContentPage?.let {
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it.getFragment()).commitAllowingStateLoss()
            }
        }

    }

    /**
     * 没有剧集数据时先拉取，有则直接更新
     */
    private fun refreshDramaItem(drama: KsDramaData?, callback: () -> Unit) {
        // The first call fetches the detail and runs the callback only when that request delivers.
        // If both dramaItem and drama are null, the callback never runs.
        if (dramaItem == null) {
            drama?.let {
                DataCenter.getInstance().requestDramaDetailKS(it) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaLoaded(dramaItem!!)
                    callback()
                }
            }
        } else {
            // Later calls only swap in the latest drama data and notify the host synchronously.
            dramaItem!!.gzKsDrama = drama
            dramaPlayCallBack?.onDramaLoaded(dramaItem!!)
            callback()
        }
    }

    fun dramaRewardArrived(
        episodeArrived: DramaProgress.Episode,
        userProfile: UserProfile?
    ) {
        // A reward arriving after detach is ignored.
        if (isDetached) {
            return
        }
        // With no parked callback nothing happens, not even tracking.
        rewardCallback?.let { callback ->
            if (userProfile == null) {
                // Without a profile, the balance event is tracked against the local drama item.
                DramaEventTracker.trackMovieTicketBalanceEvent(
                    dramaItem,
                    moduleName,
                    moduleOrder, searchKeywords,null
                )
            } else {
                DramaEventTracker.trackMovieTicketBalanceEvent(
                    userProfile.dataCenter,
                    moduleName,
                    moduleOrder, searchKeywords,userProfile
                )
            }
            dramaItem?.gzKsDrama?.let { drama ->
                drama.tubeInfo?.let { adInfo ->
                    dramaItem!!.cachedEpisodeCount = adInfo.episodeNumber
                    DataCenter.getInstance().fetchDramaList(
                        dramaItem!!,
                        adInfo.tubeId,
                        adInfo.episodeNumber,
                        1,
                        adInfo.tubeName,
                        "" ,
                        2,
                        { result ->
                            callback.onRewardArrived()
                            dramaPlayCallBack?.onProgressChanged(adInfo.episodeNumber)
                        },{
                            dramaPlayCallBack?.onProgressChanged(adInfo.episodeNumber)
                        })
                }
            }
            // Cleared synchronously, before the fetch answers, so a repeated arrival finds no
            // callback and does nothing.
            rewardCallback = null
        }
    }

    fun dramaRewardArrivedFail(episodeArrived: DramaProgress.Episode) {
        // The parked callback is not cleared here, so a later dramaRewardArrived can still
        // complete it.
        rewardCallback?.onRewardFail(2)
    }

    /**
     * 暂停视频
     */
    private fun pauseVideo() {
        ComponentManager.getInstance().getDramaKSService().pauseVideo()
        // Each pause sends the finish event and each resume sends the simple event, alongside the
        // SDK call.
        DramaEventTracker.trackModuleFinishEvent(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    /**
     * 恢复视频
     */
    private fun resumeVideo() {
        ComponentManager.getInstance().getDramaKSService().resumeVideo()
        DramaEventTracker.trackModuleSimpleEvent(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cancels any pending countdown so that it cannot fire and save progress after the view is
        // gone.
        if (viewDramaFinishRunnable != null) {
            ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
        }
        // Releases the KS service after unregistering and cancelling, so no late event or task
        // reaches it.
        ComponentManager.getInstance().getDramaKSService().release()
    }
}
