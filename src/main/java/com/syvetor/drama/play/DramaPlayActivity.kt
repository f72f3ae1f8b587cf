/*
 * Hosts the drama player: it picks one of two player fragments by dramaSourceType, gives it a
 * shared DramaPlayListener and session id, and reacts to the presenter's movie-ticket results
 * through the MovieTicketCallback overrides. Those results drive the delayed loading dialog, a
 * success dialog chosen from DataCenter and UserGroupTestManager user-group checks, and an
 * up-level dialog whose delayed Runnable moves playback to the next episode. When the presenter
 * delivers progress or radar red-packet data, the matching overlay view gets a full set of
 * callbacks, most of which refresh dramaBalanceView or ask for the next episode's radar packet.
 * initView registers the EventBus subscriber and the app-status listener, and onDestroy removes
 * them, cancels the tracked animations and clears both handlers. onResume and onNewIntent repeat
 * the ticket check from the stored episode and profile after the withdraw guide.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.utils.AppInfo2
import com.syvetor.basis.utils.LogUtils
import unnamed.Callback2
import unnamed.StatusBarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.kuaishou.KSDramaPlayFragment
import com.syvetor.vipgift.StringDecoder
import com.syvetor.drama.util.UniqueIdGenerator
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DramaEventTracker
import unnamed.EmptyStub
import unnamed.ThreadUtils2

/**
 * 用户看神剧的入口类，配置播放器
 */
@SuppressLint("ResourceAsColor")
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(),MovieTicketCallback {

    /**
     * Filled by ARouter injection from the extra with this name; the empty default stays when the
     * extra is absent.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField var dramaId: String = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField var moduleName: String = ""
        
    /**
     * A value of 1 makes initView and onNewIntent hide the balance float view, and makes
     * onNewIntent repeat the stored movie-ticket check.
     */
    @Autowired(name = "FROM")
    @JvmField var from: Int = 0

    @Autowired(name = "MODULE_ORDER")
    @JvmField var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField var searchKeywords: String = ""

    // 播放入口位置，用于区分刷视频进入和通过追剧入口进入
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField var continueEntrance: String = ""

    // 是否是CSJ剧  1. 穿山甲  2.快手
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField var dramaSourceType: Int = 1


    /**
     * Created once in initView and handed to whichever player fragment exists in
     * initDramaPlayFragment; empty before initView runs.
     */
    private var sessionId : String = ""

    // 是否需要处理从B页面返回的eventbus
    private var needDealWithdrawGuideEvent = false

    // 为true时，可用观影券后跳转提现页
    internal var whenCanUserMovieTicketGotoWithdrawPage = false

    // 提现引导返回后重新检查观影券所需的集数和余额
    internal var isWithdrawGuideTest3CurrentEpisode: DramaProgress.Episode? = null
    /**
     * Read by onResume and onNewIntent together with the episode above; the ticket request is sent
     * only when both are non-null.
     */
    internal var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserProfile? = null
    
    // 成功兑换神剧
    internal var successMovieTicketDramaDialog : BaseRedPocketDialog? = null

    /**
     * After initView at most one of these two fragments is set, depending on dramaSourceType; the
     * other stays null, so every call that forwards to them uses a safe call and reaches only the
     * live one.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    internal var ksDramaPlayFragment:  KSDramaPlayFragment? = null

    /**
     * These lazy lookups run findViewById on first access, so the first use must come after the
     * layout returned by layoutResID is in place; each later access returns the cached view.
     */
    internal val flUseMovieTicket by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket) }

    internal val flUseMovieTicketCommonUser by lazy {findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)}

    internal val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy {findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_user)}

    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy {findViewById<TextView>(R.id.tv_use_movie_ticket_lottery_user)}
    
    internal val flAni: FrameLayout by lazy { findViewById(R.id.fl_drama_play_ani) }

    /**
     * Refreshed in onResume and after most red-packet callbacks, so the shown balance follows each
     * award.
     */
    internal val dramaBalanceView: DramaAnimator by lazy { findViewById(R.id.openBoxFloatField) }

    /**
     * Shown by dramaRewardArrivedFail for a locked episode and hidden again on every path that
     * moves playback to the next episode.
     */
    internal val ivDramaPlayLockEpisode: View by lazy { findViewById(R.id.iv_drama_play_lock_episode) }
    
    /**
     * Latest progress reported by the fragment through onDramaLoaded or onDramaUnlocked; null
     * until the first load, so the red-packet callbacks guarded by dramaItem?.let do nothing
     * before then.
     */
    internal var dramaItem: DramaProgress? = null

    /**
     * Single listener shared with whichever fragment is active; every override that does work
     * first returns when the activity is destroyed, because the fragment can still call back after
     * that point.
     */
    private var dramaPlayCallBack: DramaPlayListener = object : DramaPlayListener {

        /**
         * 当前播放的集数发生变化
         */
        override fun onEpisodeSwitched(episode: Int) {
            if(isDestroyed) return
            // run is used only so that return@run can leave early when the episode list is null.
            dramaPlayCallBack.run {
                if (dramaItem != null) {
                    val episodes = dramaItem!!.episodes ?: return@run
                    // The count is compared directly with the passed number: with 10 episodes, 10
                    // passes and episodeAt(10) is called, while 11 is skipped.
                    if (episodes.size >= episode) {
                        DataCenter.instance.scanRedPacketHistory(dramaItem!!.episodeAt(episode))
                    }
                }
            }
        }
        
        override fun onEpisodeLocked(episode: DramaProgress.Episode) {
            if(isDestroyed) return
            DramaEventTracker.trackLockDramaEvent(dramaItem, moduleName , moduleOrder , searchKeywords , episode.index)
            // The member-access result is handed to ShowAdIfNeededCallback for this activity and
            // the locked episode.
            DataCenter.getInstance().checkMemberAccess { ShowAdIfNeededCallback(this@DramaPlayActivity, episode)(it) }
        }

        override fun onEpisodeUnlocked(episode: DramaProgress.Episode) {
            if(isDestroyed) return
            DramaEventTracker.trackPlayEpisodeEvent(dramaItem, moduleName , moduleOrder , searchKeywords ,  episode.index )
        }

        override fun onDramaLoaded(drama: DramaProgress) {
            if(isDestroyed) return
            dramaItem = drama
            val earnRedEnvelope = DramaRedEnvelopeGuidePopupWindow(this@DramaPlayActivity)
            // Stage "1" marks the load; the last argument is episode plus one as text, or "1" when
            // dramaItem is null.
            DramaEventTracker.trackPlayStartEvent(dramaItem, moduleName , moduleOrder , searchKeywords , "1" , (dramaItem?.episode?.plus(1) ?: 1).toString() )
            // Case choice with 30 episodes: episode 29 gives 29 + 1 == 30 and opens the end
            // dialog; episode 11 gives (11 + 1) % 12 == 0 and 11 != 28, so the envelope guide
            // opens at unlockIndex. With 13 episodes, episode 11 equals 13 - 2 and shows nothing.
            // Episode 0 never shows the guide.
            if (drama.totalEpisodeNum() == drama.getEpisode() + 1) {
                dramaOverDramaDialog.updateDrama(drama)
                dramaOverDramaDialog.show()
            } else if (drama.getEpisode() != 0 && drama.episode != drama.totalEpisodeNum() - 2 && (drama.episode + 1) % 12 == 0) {
                earnRedEnvelope.show(drama.unlockIndex)
            }
        }

        override fun onDramaStarted() {
            if(isDestroyed) return
            // Stage "2" separates the actual start from the load event sent with stage "1" in
            // onDramaLoaded.
            DramaEventTracker.trackPlayStartEvent(dramaItem, moduleName , moduleOrder , searchKeywords , "2" )
        }

        override fun onDramaUnlocked(drama: DramaProgress) {
            if(isDestroyed) return
            // Both the activity copy and the end dialog take the new unlocked state, so the end
            // dialog never shows stale progress.
            dramaItem = drama 
            dramaOverDramaDialog.updateDrama(drama)
            // 记录本地已分享的集数
            DataCenter.instance.setCurrentUser(drama)
        }

        override fun onRewardClaimed() {
        }

        override fun onProgressChanged(progress: Int) {
        }

        override fun onDramaReady() {
        }

        override fun closeOnClick() {
            if(isDestroyed) return
            this@DramaPlayActivity.finish()
        }
    }

    /**
     * Progress red-packet view at R.id.ivTreasureBoxTwo; its callbacks are assigned in
     * applyProgressRedpackBean and its ring is paused and refreshed with the activity lifecycle.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy {

        findViewById<DoubleItRedEnvelopeView>(R.id.ivTreasureBoxTwo)
    }

    /**
     * Radar red-packet view at R.id.largePayoutsModel; configured in applyRadarRedpackBean and
     * released with releaseRadar in onDestroy.
     */
    private val doubleItRedEnvelopeViewLargeRebateModel by lazy {
        findViewById<RadarRedPacketsView>(R.id.largePayoutsModel)
    }

    /**
     * Views with a translation animation started by this activity; onDestroy cancels each one's
     * animator and clears the set, and being a set, a view added twice is held once.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()

    private var loadingV2DialogTitleNew = ""
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept apart from loadingV2DialogHandler so that hideLoading, which clears only that handler,
     * does not cancel the auto-hide timer set in showLoadingAutoHide; onDestroy clears both.
     */
    internal val loadingV2DialogNoADHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Self-rescheduling loop: every 300 ms the hint either gets one more dot or, when it contains
     * the decoded marker text, is replaced by a decoded text; then the dialog is shown and the
     * next step is posted. It runs until hideLoading or onDestroy clears loadingV2DialogHandler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }
    /**
     * One dialog instance shared by showLoading, showLoadingWithAni and hideLoading, so a dismiss
     * always reaches the dialog that was shown.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(
            context = this
        )
    }
    
    internal val unlockDramaDialog: UnlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }
    
    internal val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDramaDialog1(this)
    }
    internal val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }
    
    internal val upLevelDramaDialog : UpLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }
    
    /**
     * Held as a single lazy instance so removeCallbacks can cancel a pending run before it is
     * posted again; five seconds after posting it closes the up-level dialog, shows the ticket
     * area, hides the lock image and plays the next episode.
     */
    internal val upLevelDramaDialogRunnable : Runnable by lazy {
        Runnable {
            upLevelDramaDialog.dismiss()
            flUseMovieTicket.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.visibility = View.GONE
            presenter.playNextEpisode()
        }
    }
    
    internal val dramaOverDramaDialog : DramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    /**
     * Flow after the ticket area is tapped: the finish-award marker is set to 1, playback is
     * signalled off with PlayStatus(0), and after DataCenter's short-delayed refresh the loading
     * dialog closes and a success dialog is chosen. A plain user gets dialog 1; a lottery or
     * level-withdraw user gets dialog 1 when the tertiary tag matches, otherwise dialog 2. The
     * chosen dialog is stored in successMovieTicketDramaDialog.
     */
    override fun addMovieTicketByOverSuccess(userProfile: UserProfile, position: Int) {
        dramaItem?.receiveFinishAwardNo = 1 
        // 关灯
        EventBus.getDefault().post(PlayStatus(0))
        DataCenter.instance.refreshWithShortDelay({
            hideLoading()
            // 成功弹窗
            DataCenter.instance.isLotteryAndLevelWithdraw{

                // 判断是什么用户？
                if (!it) {
                    // 普通用户
                    successMovieTicketDramaDialog1.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                    successMovieTicketDramaDialog1.show()
                    successMovieTicketDramaDialog = successMovieTicketDramaDialog1
                }else{
                    // 抽奖和等级提现用户

                    if (UserGroupTestManager.getInstance().matchesTertiaryTag()) {

                        successMovieTicketDramaDialog1.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                        successMovieTicketDramaDialog1.show()
                        successMovieTicketDramaDialog = successMovieTicketDramaDialog1
                    } else {

                        successMovieTicketDramaDialog2.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                        successMovieTicketDramaDialog2.show()
                        successMovieTicketDramaDialog = successMovieTicketDramaDialog2
                    }
                }
            }
            
        })
    }

    internal var flUseMovieTicketHideRunnable : Runnable? = null
    
    /**
     * Ticket-use success. A profile with backupGroup 2 takes the up-level path: the dialog is
     * filled, then either shown with a five-second resume or skipped for immediate next-episode
     * play when the progress packet view is closed or done. Other profiles pick a success dialog
     * by showType and the tertiary tag; some dialogs get a callback that decides between the
     * up-level dialog and direct next-episode play. Nothing happens when dramaItem is null.
     */
    override fun addMovieTicketSuccess(
        userProfile: UserProfile,
        position: Int,
        episode: DramaProgress.Episode
    ) {
        hideLoading()
        DataCenter.instance.userMode {
            
            dramaItem?.let {
                // The finish-award marker is reset to 0 on the shared progress object before any
                // branch reads it.
                dramaItem!!.receiveFinishAwardNo = 0
                // 刷新余额
                DataCenter.instance.updateWatchVideoCount()

                // 判断是否是分等级用户
                if (userProfile.backupGroup == 2) {
                    // The up-level dialog is filled with data before either branch below decides
                    // whether to show it.
                    upLevelDramaDialog.setInfo(dramaItem!!, episode, userProfile)

                    // Inside the enclosing dramaItem?.let, it is dramaItem itself, the same object
                    // whose marker was set to 0 above.
                    if (it.receiveFinishAwardNo == 2) {

                        upLevelDramaDialog.show()
                        flUseMovieTicket.removeCallbacks(upLevelDramaDialogRunnable)
                        flUseMovieTicket.postDelayed(upLevelDramaDialogRunnable, 5000L)
                    } else {

                        // Either of these two statuses of the progress packet view skips the
                        // up-level dialog and moves straight to the next episode.
                        if (doubleItRedEnvelopeViewLargePayoutsModel.status == DoubleItRedEnvelopeView.WITHDRAWAL_CLOSE || doubleItRedEnvelopeViewLargePayoutsModel.status == DoubleItRedEnvelopeView.VIDEO_SUCCESS) {
                            flUseMovieTicket.visibility = View.VISIBLE
                            ivDramaPlayLockEpisode.visibility = View.GONE
                            presenter.playNextEpisode()
                        } else {

                            // Here the up-level dialog is shown with its callback cleared, leaving
                            // the posted Runnable to close it and resume playback after 5000 ms.
                            upLevelDramaDialog.setCallback(false, null)
                            upLevelDramaDialog.show()
                            flUseMovieTicket.removeCallbacks(upLevelDramaDialogRunnable)
                            flUseMovieTicket.postDelayed(upLevelDramaDialogRunnable, 5000L)
                        }
                    }

                } else {

                    // showType 0 is treated as a plain user; any other value takes the lottery and
                    // level-withdraw branch.
                    val showType = userProfile.showType
                    if (showType == 0) {
                        // 普通用户

                        if (UserGroupTestManager.getInstance().matchesTertiaryTag()) {

                            // The dialog calls this back with a progress object; after destroy the
                            // callback returns at once, otherwise a marker of 2 leads to the
                            // up-level dialog with a five-second resume, and any other value plays
                            // the next episode directly.
                            successMovieTicketDramaDialog1.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords) {
                                if (isDestroyed) {
                                    return@setUseInfo
                                }
                                hideLoading()
                                if (it.receiveFinishAwardNo == 2) {
                                    upLevelDramaDialog.show()
                                    upLevelDramaDialog.setInfo(it, it.episodeAt(episode.index), userProfile)
                                    flUseMovieTicket.postDelayed(upLevelDramaDialogRunnable, 5000L)
                                } else {

                                    presenter.playNextEpisode()
                                    flUseMovieTicket.visibility = View.VISIBLE
                                    ivDramaPlayLockEpisode.visibility = View.GONE
                                }
                            }
                            successMovieTicketDramaDialog1.show()
                            successMovieTicketDramaDialog = successMovieTicketDramaDialog1
                        } else {

                            successMovieTicketDramaDialog2.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                            successMovieTicketDramaDialog2.show()
                            successMovieTicketDramaDialog = successMovieTicketDramaDialog2
                        }

                        // Runs right after either success dialog is shown, independent of the
                        // dialog 1 callback above.
                        presenter.playNextEpisode()
                    } else {

                        // 抽奖和等级提现用户

                        if (UserGroupTestManager.getInstance().matchesTertiaryTag()) {

                            successMovieTicketDramaDialog1.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                            successMovieTicketDramaDialog1.show()
                            successMovieTicketDramaDialog = successMovieTicketDramaDialog1
                        } else {

                            // Same decision as the dialog 1 callback above, but with a marker of 2
                            // it also reports the following episode to onEpisodeSwitched so the
                            // red-packet history is scanned for it.
                            successMovieTicketDramaDialog2.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords) {
                                if (isDestroyed) {
                                    return@setUseInfo
                                }
                                if (it.receiveFinishAwardNo == 2) {

                                    upLevelDramaDialog.show()
                                    upLevelDramaDialog.setInfo(it, it.episodeAt(episode.index), userProfile)
                                    flUseMovieTicket.postDelayed(upLevelDramaDialogRunnable, 5000L)
                                    dramaPlayCallBack.onEpisodeSwitched(it.episode + 1)
                                } else {

                                    presenter.playNextEpisode()
                                    
                                    flUseMovieTicket.visibility = View.VISIBLE
                                    ivDramaPlayLockEpisode.visibility = View.GONE
                                }
                            }
                            successMovieTicketDramaDialog2.show()
                            successMovieTicketDramaDialog = successMovieTicketDramaDialog2
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed ticket grant falls back to showing the episode as locked through
     * dramaRewardArrivedFail.
     */
    override fun addMovieTicketError(message: String, code: Int, episode: DramaProgress.Episode) {
        // 显示锁住集数
        dramaRewardArrivedFail(episode)
    }

    /**
     * Posted to the main thread because the view is touched here; all callbacks are assigned first
     * and the red-packet data is applied last with setRedEnvelope.
     */
    override fun applyProgressRedpackBean(progressRedpack: ProgressRedpack) {

        ThreadUtils2.postToMain {
            doubleItRedEnvelopeViewLargePayoutsModel.onSuccessCallback = {

                // 刷新余额
                dramaBalanceView.refresh()
            }
            // Bridges the view's done function to ProgressRedpackWatch by wrapping it in a
            // Callback2.
            doubleItRedEnvelopeViewLargePayoutsModel.videoLoader = { done ->
                ProgressRedpackWatch(this, progressRedpack).invoke(Callback2 { done(it) })
            }
            doubleItRedEnvelopeViewLargePayoutsModel.giveUpCallback = {
                DataCenter.instance.updateWatchVideoCount()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onShowCallback = {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.closeCallback = {
                // 刷新余额
                dramaBalanceView.refresh()
            }
            // This callback, onRetryCallback and balanceCallback all repeat the same progress
            // red-packet request for the current drama and episode with the flag false; each does
            // nothing while dramaItem is null.
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoCallback = {
                dramaItem?.let {
                    presenter.requestProgressRedpack(
                        it.dramaId().toString(),
                        it.episode.toString(),
                        false,
                        moduleName,
                        moduleOrder,
                        searchKeywords,
                        from
                    )
                }
            }
            // Slides the view up by 200 dp over 500 ms after cancelling any running animation, so
            // two translations never overlap; on a density of 3, dp2px(200f) is 600 px and the
            // target translationY is -600.
            doubleItRedEnvelopeViewLargePayoutsModel.onStartCallback = {
                // 添加动画
                animations.add(doubleItRedEnvelopeViewLargePayoutsModel)
                doubleItRedEnvelopeViewLargePayoutsModel.animate().cancel()
                val h = -SizeUtils.dp2px(200f)
                doubleItRedEnvelopeViewLargePayoutsModel.animate().translationY(h.toFloat()).setDuration(500).setListener(
                    MovieTicketAnimatorListener(this)
                ).start()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onRetryCallback = {
                dramaItem?.let {
                    presenter.requestProgressRedpack(
                        it.dramaId().toString(),
                        it.episode.toString(),
                        false,
                        moduleName,
                        moduleOrder,
                        searchKeywords,
                        from
                    )
                }
            }
            // Leaves the animation set once the view is dismissed, so onDestroy no longer cancels
            // it.
            doubleItRedEnvelopeViewLargePayoutsModel.onDismissCallback = {
                // 移除动画
                animations.remove(doubleItRedEnvelopeViewLargePayoutsModel)
            }

            doubleItRedEnvelopeViewLargePayoutsModel.balanceCallback = {
                dramaItem?.let {
                    presenter.requestProgressRedpack(
                        it.dramaId().toString(),
                        it.episode.toString(),
                        false,
                        moduleName,
                        moduleOrder,
                        searchKeywords,
                        from
                    )
                }
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setRedEnvelope(progressRedpack)
        }
    }

    /**
     * Same pattern as the progress view: posted to the main thread, all callbacks assigned, and
     * start(radarRedpack) called last. Most callbacks ask the presenter for the next radar packet
     * at episode + 1, so with dramaItem at episode 4 the request names episode 5.
     */
    override fun applyRadarRedpackBean(radarRedpack: RadarRedpack) {

        ThreadUtils2.postToMain {

            doubleItRedEnvelopeViewLargeRebateModel.onAwardReceived = {
                // 刷新余额
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.onCircleFull = {
                // 刷新余额
                dramaBalanceView.refresh()
            }

            // Besides loading the next packet, this reports the next episode to playParty, or 1
            // without dramaItem; with no dramaItem the id argument becomes the text "null" because
            // toString is called on a null receiver.
            doubleItRedEnvelopeViewLargeRebateModel.onFanliDialogClose = { _, _ ->
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }
                DataCenter.instance.playParty(dramaItem?.dramaId().toString() , dramaItem?.episode?.plus(1) ?: 1)
                DramaEventTracker.trackPopupOnlyEvent(dramaItem, moduleName , moduleOrder , searchKeywords , "2")
            }

            doubleItRedEnvelopeViewLargeRebateModel.watchVideoRequest = { index, done ->
                ApplyRadarRedpackBeanLambda4(this, radarRedpack).invoke(index, Callback2 { done(it) })
            }
            // Reports the current episode, or 0, to playDrama; the next radar packet is requested
            // only when the reply is the Boolean false.
            doubleItRedEnvelopeViewLargeRebateModel.onDoubleItResult = { awardId, shareAward, _ ->
                DataCenter.instance.playDrama(dramaItem?.dramaId().toString() , dramaItem?.episode?:0) {
                    if (it is Boolean && !it) {
                        dramaItem?.let { progressRedpack ->
                            presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                        }
                    }
                }
            }
            // 领取分享提现红包成功
            doubleItRedEnvelopeViewLargeRebateModel.onDoubleItDialogGo = {
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }
            }
            doubleItRedEnvelopeViewLargeRebateModel.onFanliResult = { _, _, _ ->
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }
                dramaItem?.episode?.plus(1)?.let { newDrawEpisode ->
                    DataCenter.instance.playParty(dramaItem?.dramaId().toString(), newDrawEpisode)
                }
                DramaEventTracker.trackPopupOnlyEvent(dramaItem, moduleName , moduleOrder , searchKeywords , "1")
            }
            doubleItRedEnvelopeViewLargeRebateModel.onBigDialogGo = {
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }
            }
            doubleItRedEnvelopeViewLargeRebateModel.onBigVideoResult = { _, _, _ ->
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }

                // 刷新获取的观看视频数
                DataCenter.instance.updateWatchVideoCount()

                // 刷新余额
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.onDoubleItDialogClose = { _, _ ->
                // 刷新余额
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.balanceRequest = { done ->
                RadarRedpackLambda1(this).invoke(Callback2 { done(it) })
            }
            doubleItRedEnvelopeViewLargeRebateModel.onBigDialogClose = { _, _ ->
                dramaItem?.let { progressRedpack ->
                    presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                }
            }

            doubleItRedEnvelopeViewLargeRebateModel.fanliRequest = { done ->
                RadarRedpackLoadCallback(this).invoke(Callback2 { done(it) })
            }
            // Slides the radar view up by 270 dp over 500 ms, after cancelling any running
            // animation, and tracks it so onDestroy can cancel it.
            doubleItRedEnvelopeViewLargeRebateModel.onBigDialogShow = {
                animations.add(doubleItRedEnvelopeViewLargeRebateModel)
                doubleItRedEnvelopeViewLargeRebateModel.animate().cancel()
                val h = -SizeUtils.dp2px(270f)
                doubleItRedEnvelopeViewLargeRebateModel.animate().translationY(h.toFloat()).setDuration(500).setListener(
                    MovieTicketAnimatorListener(this)
                ).start()
            }

            // This, onFanliDialogShow and onRewardFailed drop the view from the animation set, so
            // a later onDestroy leaves it alone.
            doubleItRedEnvelopeViewLargeRebateModel.onDoubleItDialogShow = {
                animations.remove(doubleItRedEnvelopeViewLargeRebateModel)
                // 刷新余额
                dramaBalanceView.refresh()
            }

            // The PlayInfo with status -1 is received by this activity's own showLoadingEvent,
            // which shows the tip text in the loading dialog and hides it about a second later.
            doubleItRedEnvelopeViewLargeRebateModel.onFanliDialogShow = {
                animations.remove(doubleItRedEnvelopeViewLargeRebateModel)
                EventBus.getDefault().post(PlayInfo().apply { status = -1; name = getString(R.string.drama_play_activity_tip5) })
            }

            doubleItRedEnvelopeViewLargeRebateModel.onRewardFailed = {
                animations.remove(doubleItRedEnvelopeViewLargeRebateModel)
                // 刷新余额
                dramaBalanceView.refresh()
            }

            // The next radar packet is requested 200 ms later through the ticket area's message
            // queue, while the balance refreshes at once.
            doubleItRedEnvelopeViewLargeRebateModel.validCacheCallback = {
                flUseMovieTicket.postDelayed({
                    dramaItem?.let { progressRedpack ->
                        presenter.loadNextRadarRedPacket(progressRedpack.dramaId().toString() , progressRedpack.episode+1)
                    }
                }, 200)
                // 刷新余额
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.start(radarRedpack)
        }
    }

    /**
     * No ticket available: playback is signalled off, the loading dialog closes and the unlock
     * dialog's three actions are set before the member check decides what to show. The member
     * action repeats checkUseMovieTicket; the open and close actions request user statistics with
     * their own callbacks.
     */
    override fun canNotUserMovieTicket(episode: DramaProgress.Episode) {

        // 关灯
        EventBus.getDefault().post(PlayStatus(0))
        hideLoading()
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.instance.requestUserStatisticalData(CanNotUserMovieTicketLambda1_1(this, episode))
        }
        unlockDramaDialog.gotoMemberRunnable = Runnable {
            checkUseMovieTicket(episode)
        }
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.instance.requestUserStatisticalData(CanNotUserMovieTicketStatCallback(this, episode))
        }
        DramaEventTracker.trackPopupOnlyEvent(dramaItem, moduleName , moduleOrder , searchKeywords , StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Red-packet scanning pauses while the unlock choice is pending.
        pauseScanRedPacked()
        DataCenter.instance.isMemberUser(CanNotUserMovieTicketDataCallback(this, episode))
    }

    // 更新ui 显示金额
    @SuppressLint("")
    override fun canUserMovieTicket(episode: DramaProgress.Episode, userProfile: UserProfile?) {
        // Ticket granted: the loading dialog closes and the reward is passed to the live fragment
        // before the UI below updates.
        hideLoading()
        dramaRewardArrived(episode, userProfile)

        // One-shot jump to the withdraw page; the flag is cleared on both paths, so a later grant
        // does not jump again unless it is set anew.
        if (whenCanUserMovieTicketGotoWithdrawPage) {

            DramaRouterPath.jumpToWithDraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false

        DataCenter.instance.userMode {
            CanUserMovieTicketVisibilityCallback(this, episode, userProfile).invoke(it)
            // A tap on the ticket area runs the over-success flow with position 0, and only when a
            // profile was passed.
            flUseMovieTicket.setOnClickListener { v ->

                DramaEventTracker.trackWithdrawClickEvent(dramaItem , moduleName , moduleOrder , searchKeywords , episode.index)

                userProfile?.let { addMovieTicketByOverSuccess(it, 0) }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        // 添加动画
        animations.add(flUseMovieTicket)
        // Cancels any running animation, then moves the ticket area back to translationY 0 over
        // 300 ms; the view is tracked in the animation set so onDestroy can cancel it.
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(
            MovieTicketAnimatorListener(this)
        ).start()
    }

    /**
     * 如果播放有广告，广告播放完成之后，调用此方法
     */
    internal fun dramaRewardArrived(episode: DramaProgress.Episode, userProfile: UserProfile?) {
        // Sent to both fields; only the fragment created in initView is non-null, so only it
        // receives the reward.
        csjDramaPlayFragment?.dramaRewardArrived(episode, userProfile)
        ksDramaPlayFragment?.dramaRewardArrived(episode, userProfile)
    }
    
    internal fun dramaRewardArrivedFail(episode: DramaProgress.Episode) {
        // A live KS fragment handles the failure itself; otherwise the tertiary tag decides
        // between showing the tappable lock image and marking the last locked index in the CSJ
        // fragment.
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            // With the tag matched, tapping the lock image starts a new ticket check for this
            // episode.
            if (UserGroupTestManager.getInstance().matchesTertiaryTag()) {
                // 显示观看视频继续观看神剧
                ivDramaPlayLockEpisode.visibility = View.VISIBLE

                ivDramaPlayLockEpisode.setOnClickListener { v ->
                    checkUseMovieTicket(episode)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                csjDramaPlayFragment?.setLastLockDramaIndex()
            }
        }
    }

    internal fun checkUseMovieTicket(episode: DramaProgress.Episode) {
        // The empty hint still shows the loading dialog, 300 ms after this call unless hideLoading
        // runs first; the profile argument is null here, unlike the withdraw-guide retries in
        // onResume and onNewIntent.
        showLoading("")
        // 通过接口检查是否能继续观看
        presenter.requestUserMovieTicket(episode, null)
    }

    private fun initDramaPlayFragment() {
        // Runs after a fragment is created and before its transaction is committed, so the
        // listener and session id are set before the fragment's own lifecycle starts; onNewIntent
        // runs it again.
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    // 重写initBeforeContentView方法设置状态栏参数
    override fun initBeforeContentView() {
        // Transparent and hidden status bar, black navigation bar, and the screen kept on while
        // this window is visible.
        super.initBeforeContentView()
        // 状态栏控件设置为透明
        StatusBarUtils.setTransparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(
            this,
            ContextCompat.getColor(
                this,
                R.color.color_000000
            )
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    
    override fun getActivity(): Activity {
        return this
    }

    @SuppressLint("")
    override fun initView() {
        // Registered before the source branch, so it is already in place when the KS branch
        // returns early; onDestroy unregisters it on every path.
        EventBus.getDefault().register(this)
        sessionId = UniqueIdGenerator.createUniqueId()

        // Only DataCenter.SOURCE_TYPE_PRIMARY selects the CSJ fragment; every other value takes
        // the KS branch.
        if (dramaSourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
            csjDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId).withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance).navigation() as CSJDramaPlayFragment

            initDramaPlayFragment()

            // setMaxLifecycle lets the fragment reach RESUMED, and commitAllowingStateLoss lets
            // the commit go through even after the state was saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // The KS branch needs the ContentPage stored by openKsDrama; without it a toast is
            // shown (plus an extra one in debug builds), the page closes and the presenter calls
            // and listener below are skipped.
            if ( DataCenter.instance.ksProvider == null ) {
                if( AppInfo2.isDebug() ) {

                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance).navigation()
                        as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        // Presenter loading starts only after the fragment transaction has been queued.
        presenter.showTicketAd()
        presenter.showRedEnvelopeAd()
        presenter.queryEarnProgressRedEnvelope()
        
        // Removed again in onDestroy; going to the background sends a quit event with state "3".
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    
        // An entry with from == 1 starts with the balance float view hidden.
        if( from == 1 ){
            
            dramaBalanceView.cancelAnimation()
        }
    }

    // 成功领取
    override fun receiveAward1Success(index: Int, asset: UserAsset) {
        // Copies the asset into a profile for the success dialog: showBalance goes to mobile,
        // awardName to nickname, awardRecord to dataCenter and userGroup to watchCount, the rest
        // by matching names. The dialog comes from successMovieTicketDramaDialog, and the when
        // only casts it to the subclass that owns setUseInfo.
        val userProfile = UserProfile()
        userProfile.mobile = asset.showBalance
        userProfile.nickname = asset.awardName
        userProfile.awardExp = asset.awardExp
        userProfile.userExp = asset.userExp
        userProfile.userLevel = asset.userLevel
        userProfile.awardBalance = asset.awardBalance
        userProfile.balance = asset.balance
        userProfile.totalBalance = asset.totalBalance
        userProfile.dataCenter = asset.awardRecord
        userProfile.watchCount = asset.userGroup
        // 成功弹窗
        successMovieTicketDramaDialog { dialog ->
            when (dialog) {
                is SuccessMovieTicketDramaDialog1 -> dialog.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
                is SuccessMovieTicketDramaDialog2 -> dialog.setUseInfo(userProfile, dramaItem, moduleName, moduleOrder, searchKeywords)
            }
            dialog.show()
        }
    }

    internal fun successMovieTicketDramaDialog(callback : (BaseRedPocketDialog) -> Unit) {

        // Here the choice depends only on the lottery check, false giving dialog 1 and true giving
        // dialog 2, with no tertiary-tag check; the chosen dialog is stored before the callback
        // runs.
        DataCenter.instance.isLotteryAndLevelWithdraw {

            // 判断是什么用户
            if (!it) {

                // 普通用户
                successMovieTicketDramaDialog = successMovieTicketDramaDialog1
                callback(successMovieTicketDramaDialog1)
            } else {

                // 抽奖和等级提现用户
                successMovieTicketDramaDialog = successMovieTicketDramaDialog2
                callback(successMovieTicketDramaDialog2)
            }
        }
    }

    // 接受事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(stub: PlayInfo) {
        // Only status -1 is handled; every other PlayInfo posted on the bus is ignored here.
        if (stub.status == -1) {
            showLoadingAutoHide(stub.name)
        }
    }

    /**
     * Foreground changes do nothing; only the move to the background is tracked.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            DramaEventTracker.trackQuitStateEvent(dramaItem, moduleName, moduleOrder, searchKeywords, "3")
        }
    }

    override fun onDestroy() {
        // Teardown order: listener and tracking first, then animations are cancelled and the
        // overlay container emptied before the red-packet views are reset and released. EventBus
        // is unregistered and both handlers are cleared before super.onDestroy, so no queued
        // loading step runs on a destroyed activity.
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)

        DramaEventTracker.trackQuitStateEvent(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        for (animator in animations) {
            animator.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.releaseRadar()

        EventBus.getDefault().unregister(this)

        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    internal fun pauseScanRedPacked() {

        // Both scan controls hand a fixed callback object to userMode, which decides with the user
        // mode whether scanning actually changes.
        DataCenter.instance.userMode(PauseScanRedPackedCallback)
    }

    internal fun resumeScanRedPacked() {
        DataCenter.instance.userMode(ResumeScanRedPacketCallback)
    }

    override fun onResume() {
        // The balance refreshes and both red-packet rings resume each time the page returns to the
        // front.
        super.onResume()

        // 刷新币额
        dramaBalanceView.refresh()

        doubleItRedEnvelopeViewLargePayoutsModel.refreshCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
        
        // The flag is set by withdrawGuideEvent and consumed once here: the float view hides,
        // PlayStatus(1) is posted and the ticket check is repeated from the stored episode and
        // profile.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            // 隐藏浮窗
            dramaBalanceView.cancelAnimation()
            EventBus.getDefault().post(PlayStatus(1))
            val episode = isWithdrawGuideTest3CurrentEpisode
            val userProfile = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
            // Both stored values must be present; otherwise only the float view and play status
            // change.
            if( isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null ) {
                presenter.requestUserMovieTicket(episode!!, userProfile!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        doubleItRedEnvelopeViewLargePayoutsModel.pauseCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    override fun onNewIntent(intent: Intent?) {
        // The listener and session id are handed to the live fragment again; with from == 1 the
        // same withdraw-guide retry as in onResume runs, without reading or clearing the resume
        // flag.
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if( from == 1 ){

            // 隐藏浮窗
            dramaBalanceView.cancelAnimation()
            EventBus.getDefault().post(PlayStatus(1))
            val episode = isWithdrawGuideTest3CurrentEpisode
            val userProfile = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
            if( isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null ) {

                presenter.requestUserMovieTicket(episode!!, userProfile!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(stub: EmptyStub) {
        // Only marks the event; the follow-up runs in the next onResume, after the page is back in
        // front.
        needDealWithdrawGuideEvent = true
    }

    internal fun hideLoading() {
        // Cancels a pending delayed show and the dot loop before dismissing, so a show queued
        // within the last 300 ms does not reopen the dialog; any exception here is ignored.
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    internal fun showLoading(hint: String) {
        try {
            // Any earlier pending show or dot loop is dropped, then the dialog appears after 300
            // ms; a result that calls hideLoading within 200 ms means the dialog never appears.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    internal fun showLoadingAutoHide(hint: String) {
        // The dialog appears at 300 ms and is dismissed at 1000 ms, so it is visible for about 700
        // ms unless another call intervenes.
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        },1000)
    }

    internal fun showLoadingWithAni() {
        try {
            // Starts the dot loop from a decoded base text; the first visible update comes 300 ms
            // later.
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }
    
    // 播放页回调
    interface DramaPlayListener {
        /**
         * Callbacks the player fragments use to report to the activity; onDramaLoaded,
         * onDramaStarted, onRewardClaimed, onDramaReady and closeOnClick must be implemented, and
         * every other member has an empty default body.
         */
        fun onDramaLoaded(drama: DramaProgress)
        fun onDramaStarted()
        fun onEpisodeUnlocked(episode: DramaProgress.Episode) {}
        fun onEpisodeLocked(episode: DramaProgress.Episode) {}
        fun onEpisodeSwitched(selectEpisode: Int) {}
        fun onRewardClaimed()
        fun onProgressChanged(progress: Int) {}
        fun onDramaReady()
        fun closeOnClick()
        fun onDramaUnlocked(drama: DramaProgress) {}
        fun onVideoPlay(preEpisode: Int) {}
        fun onDramaOver(dramaItem: DramaProgress) {}
        fun showAdIfNeeded(episodeItem: DramaProgress.Episode) {}
        fun checkUseMovieTicket(episodeItem: DramaProgress.Episode) {}
        fun viewDrama1CallFinish(episodeIndex: Int) {}
    }
    
    companion object {
        /**
         * Keys decoded once when the class is loaded; start uses them as extra names and initView
         * uses them for the arguments passed to the CSJ fragment route.
         */
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun presenterOf(activity: DramaPlayActivity): DramaPlayPresenter = activity.presenter

        fun start(dramaId: String, dramaName: String, from: Int, sourceUrl: String, context: Context) {
            // Builds an explicit intent with drama id, name, entrance and from; module order,
            // keywords and source type are not put, so those fields keep their defaults.
            val intent = Intent(context, DramaPlayActivity::class.java)
                .putExtra(DRAMA_ID, dramaId)
                .putExtra(MODULE_NAME, dramaName)
                .putExtra(CONTINUE_ENTRANCE, sourceUrl)
                .putExtra(FROM, from)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            // Logs the arguments, then navigates by ARouter with the four values and a fixed int 1
            // as the last extra.
            LogUtils.i(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            )
            // The route and every extra key come from decoded strings; navigation uses the given
            // context.
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }


        /**
         * 打开快手播放页面
         * @param context Context
         * @param contentPage ContentPage
         */
        fun openKsDrama (context: Context, contentPage: ContentPage) {
            // Stores the ContentPage in DataCenter before navigating, because the KS branch of
            // initView reads it and closes the page when it is null; the route carries a fixed int
            // 2.
            DataCenter.instance.ksProvider = contentPage
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , 2)
                .navigation(context)
        }

        fun openDramaPlayWithType(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            moduleType: Int,
            context: Context
        ) {
            LogUtils.i(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            )
            // Same route build as openDramaPlay, plus the module type as an extra int.
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , 1)
                .navigation(context)
        }
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        // The presenter is bound to this activity, which receives its results through
        // MovieTicketCallback.
        return DramaPlayPresenter(this)
    }

}
