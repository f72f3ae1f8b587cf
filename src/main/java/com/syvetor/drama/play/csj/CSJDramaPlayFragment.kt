/*
 * Plays one drama inside an embedded player widget and keeps the surrounding episode labels,
 * tracking events and saved watch position in step with it. lazyFetchData asks the presenter for
 * the drama; requestDramaDetailResult fills the labels and has the presenter build the player, and
 * requestDramaDetailResultDpWidget places the widget's fragment on screen. The DramaListener built
 * in requestDramaDetailOnIGZDPDramaListener receives play, pause, resume, seek and episode
 * callbacks. Those callbacks share timing fields that add up watch time and count down a pending
 * finish task. EventBus PlayStatus events and app background changes pause, resume or save that
 * state through the same fields.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.utils.AppInfo2
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayStatus
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CoverImage
import unnamed.DailyStateStore
import unnamed.DramaEventTracker
import unnamed.DramaListener
import unnamed.FileLogger
import unnamed.ThreadUtils2

/**
 * Routed through ARouter, it reports player-level happenings to the host activity through
 * dramaPlayCallBack and routes episode unlocks from the player through the host and back by way of
 * dramaRewardArrived.
 */
@SuppressLint("UseRequireInsteadOfGet")
@Route(path = "/Drama/CSJDramaPlayFragment")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaDetailCallback {

    /**
     * Host listener; every call on it is null-safe, so before it is set, load, episode, lock and
     * close notifications are dropped.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null

    /**
     * Milliseconds watched in the current episode. Each pause, background switch and view teardown
     * adds the time since startPlayTimeByRecord, and the total is persisted through
     * DailyStateStore so the next visit can resume near that point.
     */
    var cumulativeViewsMiss  = 0L

    /**
     * Start of the open timing span that is added into cumulativeViewsMiss; it is reset on every
     * play, resume, pause and seek so no span is counted twice.
     */
    private var startPlayTimeByRecord  = 0L
    /**
     * Start of the current playing span, used only to shrink the remaining delay in
     * currentViewFinishEpisode when playback pauses.
     */
    private var startPlayTime  = 0L
    private var endPlayTime  = 0L
    /**
     * Set once playback has started, so the continue-entrance tracking event in onVideoResume
     * fires at most once per fragment.
     */
    private var callContinueEntrance = false

    /**
     * Unlock callback from onEpisodeUnlockRequested, kept until dramaRewardArrived completes it
     * and clears it, so one reward answers exactly one request.
     */
    private var showAdIfNeededCallback: DramaListener.Callback? = null

    /**
     * Player widget supplied by requestDramaDetailResultDpWidget; destroyed in onDestroyView.
     */
    internal var gzDPWidget: DramaDetailWidget? = null
    private var dramaItem: DramaProgress? = null

    /**
     * Each lazy lookup caches its first result, so reading one of these before the view exists
     * stores null for good, and after the view is destroyed it still points at the old view.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    private val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    private val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }

    /**
     * Resolved once when the fragment is constructed and used as the top margin for the arrow and
     * top episode label.
     */
    private val dp16 = DimensionUtils.getPixelSize(R.dimen.gz_dp_16)
    private val dp62 = DimensionUtils.getPixelSize(R.dimen.gz_dp_62)

    /**
     * ARouter fills these fields from the matching route extras when its injection runs; the
     * defaults stay otherwise.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    /**
     * Non-empty when the user arrived through a continue entry; it is copied into
     * dramaItem.cachedKey on each play and gates a one-time tracking event on resume.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * Allows the saved-position jump only on the first play callback of this fragment.
     */
    private var needAutoJumpCumulativeViewsMiss = true

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Milliseconds left before viewDramaFinishRunnable should run, or null when nothing is
     * pending. Pauses subtract the time played, e.g. 30000 left after 12000 ms of play becomes
     * 18000, and resume reposts the runnable with what remains.
     */
    var currentViewFinishEpisode: Long? = null
    var viewDramaFinishRunnable: Runnable? = null

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    /**
     * Starts loading the drama identified by dramaId after writing two log lines.
     */
    override fun lazyFetchData() {
        FileLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        FileLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Undoes the registrations made in onViewCreated and tears down the player widget.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Closes the open timing span and persists the total, e.g. 40000 ms stored plus 5000 ms
        // since the last mark saves 45000.
        cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
        DailyStateStore.saveStoredCount(dramaItem, cumulativeViewsMiss)
        // Stops a pending finish task so it cannot run after the view is gone.
        viewDramaFinishRunnable?.let { ThreadUtils2.removeCallbacks(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Style types 1, 2 and 3 use the second bottom bar; any other value uses the first.
        UserUtil.checkNeedShowRedPocket { _, _, styleType ->
            val v = if (styleType == 1 || styleType == 2 || styleType == 3) flBottom2 else flBottom
            v?.apply {
                visibility = View.VISIBLE
                // Posting waits for layout so height holds the measured value; when the navigation
                // bar is visible the bar is shortened by 16dp.
                post {
                    if (activity != null && BarUtils.isNavBarVisible(activity!!.window)) {
                        val layoutParams = layoutParams
                        layoutParams.height =
                            height - DimensionUtils.getPixelSize(R.dimen.gz_dp_16)
                        requestLayout()
                    }
                }
            }
        }

        // Registered here and unregistered in onDestroyView; these two must stay paired so events
        // and app status changes do not reach a destroyed view.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        // Only a true flag together with code 2 pushes the arrow and top episode label down to
        // 62dp; every other answer keeps 16dp.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { b, code ->
            var marginTop = dp16
            if (b && code == 2) {
                marginTop = dp62
            }

            ivArrow?.apply {
                post {
                    // The cast requires these views to sit directly in a FrameLayout; another
                    // parent type would throw here.
                    val lp = layoutParams as FrameLayout.LayoutParams
                    lp.topMargin = marginTop
                    requestLayout()
                }
            }

            topDramaEpisode?.apply {
                post {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    lp.topMargin = marginTop
                    requestLayout()
                }
            }

        }

        ivArrow?.setOnClickListener {
            closeOnClick()
        }

    }

    /**
     * Passes the close request to the host, or does nothing when no host listener is set.
     */
    override fun closeOnClick() {
        dramaPlayCallBack?.let {
            it.closeOnClick()
        }
    }

    /**
     * Builds the player listener for one drama; every callback reads and writes that drama and the
     * fragment's shared timing fields.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): DramaListener {

        return object: DramaListener() {

            /**
             * Called when an episode starts playing: it syncs the episode number, restarts timing,
             * may jump to the saved position, caches progress and reports it, then applies a pause
             * that arrived while loading.
             */
            override fun onDPVideoPlay(userInfo: Map<String?, Any?>?) {
                super.onDPVideoPlay(userInfo)
                try {
                    // If the key is missing or not an Int the exception is swallowed and the
                    // previous episode number stays.
                    dramaItem.gzdpDrama.currentEpisode =
                        userInfo!![StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                } catch (_: Exception) {

                }
                dramaPlayCallBack?.onEpisodeSwitched(dramaItem.gzdpDrama.currentEpisode)
                callContinueEntrance = true
                // A new episode starts its watch-time count from zero.
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                if (needAutoJumpCumulativeViewsMiss) {
                    val storedCount = DailyStateStore.getStoredCount(dramaItem)
                    // Only a positive stored time jumps, and devices matched by the user group
                    // test never jump. The seek lands 3000 ms before the saved point: 45000 stored
                    // seeks to 42000, and the count restarts at 42000.
                    if (storedCount > 0  && !UserGroupTestManager.getInstance().matchesDeviceId()) {
                        gzDPWidget?.let { widget ->
                            val target = widget.currentDramaIndex - 1
                            widget.seekTo(target, (storedCount - 3000))
                            cumulativeViewsMiss = storedCount - 3000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    // Cleared even when no jump happened, so later episodes always start from the
                    // beginning.
                    needAutoJumpCumulativeViewsMiss = false
                }
                // A new episode drops any pending finish countdown from the previous one.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let { ThreadUtils2.removeCallbacks(it) }
                startPlayTime = SystemClock.elapsedRealtime()
                val episodeIndex = dramaItem.gzdpDrama.currentEpisode
                // Caches the episode now playing and the entry key on the drama, for later
                // completion checks and the lock index restore in setLastLockDramaIndex.
                dramaItem.cachedEpisodeCount = episodeIndex
                dramaItem.cachedKey = continueEntrance
                val dramaModel = dramaItem.gzdpDrama
                if (dramaModel != null) {
                    // Reported only when the drama model is present, with this episode number and
                    // two callback objects bound to this fragment.
                    DataCenter.getInstance().fetchDramaList(
                        dramaItem,
                        dramaModel.dramaId,
                        episodeIndex,
                        1,
                        dramaModel.title,
                        dramaModel.coverImage,
                        1,
                        CSJDramaPlayFragmentOnDPVideoPlay3Lambda1(
                            this@CSJDramaPlayFragment,
                            dramaItem,
                            episodeIndex
                        ),
                        CSJDramaPlayFragmentOnDPVideoPlay3Lambda2(
                            this@CSJDramaPlayFragment,
                            episodeIndex
                        )
                    )
                }
                // Asks DataCenter for the view-finish ratio for this episode; a missing or non-Int
                // index throws before the request and is ignored.
                try {
                    val index =
                        userInfo!![StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    DataCenter.getInstance().getViewFinishEpisodeRatio(
                        CSJDramaPlayFragmentOnDPVideoPlay4Lambda1(
                            this@CSJDramaPlayFragment,
                            index,
                            dramaItem,
                            episodeIndex
                        )
                    )
                } catch (e: Exception) {
                }
                // pauseVideo sets needPauseVideo while it waits, so a pause that arrives before
                // playback starts is applied once the episode actually plays.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            /**
             * Restarts both timing spans, then restarts the finish countdown and sends tracking
             * events that were pending.
             */
            override fun onVideoResume(userInfo: Map<String?, Any?>?) {
                super.onVideoResume(userInfo)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                if (viewDramaFinishRunnable != null) {
                    if (currentViewFinishEpisode != null) {
                        // A negative remainder means the countdown ran out while paused; zero or
                        // more reposts the runnable with the time left.
                        if (currentViewFinishEpisode!! < 0) {
                            // Remaining watch time already used up: run at once
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        ThreadUtils2.postDelayed(
                            viewDramaFinishRunnable!!,
                            currentViewFinishEpisode!!
                        )
                    }
                }

                // passiveResume is set by resumeVideo, so this event is tracked only for resumes
                // this fragment requested, once each.
                if (passiveResume) {
                    DramaEventTracker.trackModuleSimpleEvent(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passiveResume = false
                }

                // Fires once, for a continue entrance, and only when no play callback has marked
                // the entrance as handled yet.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaEventTracker.trackModuleSimpleEvent(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    callContinueEntrance = true
                }

            }

            /**
             * Closes the watch-time span and freezes the finish countdown until the next resume.
             */
            override fun onVideoPause(userInfo: Map<String?, Any?>?) {
                super.onVideoPause(userInfo)
                cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.let { ThreadUtils2.removeCallbacks(it) }
                if (currentViewFinishEpisode != null) {
                    // Subtracts the time played since the last start, e.g. 18000 left after 5000
                    // ms more becomes 13000.
                    currentViewFinishEpisode =
                        currentViewFinishEpisode!! - (SystemClock.elapsedRealtime() - startPlayTime)
                }

                // passivePause is set by pauseVideo, so only pauses it requested are tracked, once
                // each.
                if (passivePause) {
                    DramaEventTracker.trackModuleFinishEvent(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passivePause = false
                }
            }

            /**
             * Finishing the episode whose number equals the drama's total, e.g. episode 80 of 80,
             * reports the drama to the host as unlocked.
             */
            override fun onVideoComplete(userInfo: Map<String?, Any?>?) {
                super.onVideoComplete(userInfo)
                val episodeCount = dramaItem.cachedEpisodeCount
                val totalEpisodes: Int = dramaItem.gzdpDrama.totalEpisodes
                if (episodeCount != null && episodeCount == totalEpisodes) {
                    dramaPlayCallBack?.onDramaUnlocked(dramaItem)
                }
            }

            /**
             * Cancels the pending finish task for the old episode and tracks the change only when
             * an episode number was cached.
             */
            override fun onEpisodeChanged(oldIndex: Int, userInfo: Map<String?, Any?>?) {
                super.onEpisodeChanged(oldIndex, userInfo)
                if (viewDramaFinishRunnable != null) {
                    ThreadUtils2.removeCallbacks(viewDramaFinishRunnable!!)
                }
                dramaItem.cachedEpisodeCount?.let {
                    DramaEventTracker.trackModuleFieldEvent(
                        dramaItem, moduleName, moduleOrder, searchKeywords
                    )
                }
                if (userInfo != null) {
                    try {
                        dramaItem.gzdpDrama.currentEpisode =
                            userInfo[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        // The notification registration runs only after the cast succeeded and an
                        // episode number was cached.
                        dramaItem.cachedEpisodeCount?.let {
                            DramaNotificationManagement.getInstance().registerCenterListener()
                        }
                    } catch (_: Exception) {
                    }
                    // Both episode labels show the value from userInfo as text, even when the cast
                    // above failed.
                    dramaEpisode?.text = "${userInfo[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    topDramaEpisode?.text = "${userInfo[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                }
            }

            /**
             * The second argument is stored as the new watch time and the timing span restarts
             * from now.
             */
            override fun onVideoSeek(seekPosition: Int, userInfo: Long) {
                super.onVideoSeek(seekPosition, userInfo)
                cumulativeViewsMiss = userInfo
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            /**
             * Returns false for any position held in hasUnLockList, skipping null entries; all
             * other positions use the drama's own lock state.
             */
            override fun onEpisodeLockCheck(
                index: CoverImage?, seekPosition: Int, userInfo: Map<String?, Any?>?
            ): Boolean {
                for (episode in hasUnLockList) {
                    // Episodes already in the unlocked list are never blocked
                    val epIndex = episode?.index ?: continue
                    if (epIndex == seekPosition) {
                        return false
                    }
                }
                return dramaItem.isEpisodeLocked(seekPosition)
            }

            /**
             * Resolves the requested episode from userInfo and hands it to the host to unlock; the
             * callback is kept for dramaRewardArrived.
             */
            override fun onEpisodeUnlockRequested(
                index: CoverImage?, callback: DramaListener.Callback?,
                userInfo: Map<String?, Any?>?
            ) {
                if (userInfo != null) {
                    try {
                        val aInt: Int = userInfo.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Int
                        val episode: DramaProgress.Episode =
                            dramaItem.episodeAt(aInt) ?: return
                        showAdIfNeededCallback = callback
                        dramaPlayCallBack?.onEpisodeLocked(episode)
                    } catch (e: Exception) {
                    }
                }
            }

        }

    }

    /**
     * Receives the detail request result; null shows a toast, plus an extra one in debug builds,
     * and leaves the screen.
     */
    override fun requestDramaDetailResult(dramaItem: DramaProgress?) {
        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null))
        if (dramaItem == null) {
            if (AppInfo2.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaLoaded(dramaItem)

        this.dramaItem = dramaItem
        dramaItem.cachedKey = dramaItem.cachedKey
        FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null))

        // The same style rule as the bottom bars picks which select-episode button gets the click
        // handler.
        UserUtil.checkNeedShowRedPocket { _, _, styleType ->
            val v = if (styleType == 1 || styleType == 2 || styleType == 3) selectEpisode2 else selectEpisode
            v?.setOnClickListener {
                DramaEventTracker.trackSearchModuleEvent(
                    dramaItem, moduleName, moduleOrder, searchKeywords
                )

                // 打开选集页，画面暂停
                // Open the list page, screen pause
                EventBus.getDefault().post(PlayStatus(0))
                // The dialog is shown only while the fragment is attached to an activity.
                activity?.let {
                    SelectEpisodeDialog.createAndShow(it,
                        dramaItem, CSJDramaPlayFragmentRequestDramaDetailResultLambda1(this, dramaItem),
                        CSJDramaPlayFragmentRequestDramaDetailResultLambda2(this, dramaItem), CSJDramaPlayFragmentRequestDramaDetailResultLambda3(
                            dramaItem, this
                        )
                    )
                }
            }
        }
        dramaTitle?.text = dramaItem.gzdpDrama.title
        // Ongoing dramas and finished ones get different status texts, and the description and
        // total label below branch the same way.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == CoverImage.STATUS_ONGOING) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dramaEpisode?.text = "${dramaItem.gzdpDrama.currentEpisode}"
        topDramaEpisode?.text = "${dramaItem.gzdpDrama.currentEpisode}"
        dramaEpisodeDesc?.let {
            val builder = StringBuilder()
            if (dramaItem.gzdpDrama.status == CoverImage.STATUS_ONGOING) {
                builder.append(dramaItem.gzdpDrama.title)
                    .append("·")
                    .append(dramaItem.gzdpDrama.totalEpisodes)
                    .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                builder.append(dramaItem.gzdpDrama.title)
                    .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .append(dramaItem.gzdpDrama.totalEpisodes)
                    .append("集")
            }
            it.text = builder.toString()
        }

        dramaEpisodeTitle?.text=dramaItem.gzdpDrama.title
        val sb = StringBuilder()
        if (dramaItem.gzdpDrama.status== CoverImage.STATUS_ONGOING) {
            sb.append(dramaItem.gzdpDrama.totalEpisodes).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }else{
            sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(dramaItem.gzdpDrama.totalEpisodes)
        }
        dramaEpisodeTotal?.text = sb.toString()

        // The award is the per-episode amount times the total episodes, truncated: 0.5 with 80
        // episodes shows 40.
        DataCenter.getInstance().getEpisodeBalanceAward { d ->
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (d*dramaItem.gzdpDrama.totalEpisodes).toInt() + ""
        }

        // Building the player needs a context, so a detached fragment skips it.
        context?.let {
            presenter.createDramaDetail(it, dramaItem)
        }

        // The session id is set first, then replaced by the name of a current drama held in
        // DataCenter, which is cleared after being taken over.
        dramaItem.cachedDramaName = sessionId
        if (DataCenter.getInstance().getCurrentDrama() != null) {
            this.dramaItem?.cachedDramaName = DataCenter.getInstance().getCurrentDrama()?.cachedDramaName
            DataCenter.getInstance().setCurrentDrama(null)
        } else {
            this.dramaItem?.cachedDramaName = dramaItem.cachedDramaName
        }
        // This drama is then registered in DataCenter and the notification callback is set up.
        DataCenter.getInstance().setCurrentUser(this.dramaItem)
        DramaNotificationManagement.getInstance().registerUserGroupCallback()
    }

    /**
     * Keeps the widget and adds its fragment to fl_container through the child fragment manager; a
     * widget without a fragment is stored but shows nothing.
     */
    override fun requestDramaDetailResultDpWidget(dramaWidget: DramaDetailWidget) {
        gzDPWidget = dramaWidget
        dramaWidget.run {
            if (this.fragment != null) {
                val supportFragmentManager = childFragmentManager
                val supportTransaction = supportFragmentManager.beginTransaction()
                supportTransaction.add(R.id.fl_container, this.fragment!!, "")
                // Allowing state loss keeps the commit from throwing when it comes after the host
                // has saved its state.
                supportTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Copied into the drama's cachedDramaName when the detail result arrives, unless DataCenter
     * holds a current drama.
     */
    var sessionId: String = ""
    /**
     * Jumps the player back to the cached episode and resumes; without a loaded drama or a cached
     * episode nothing happens.
     */
    fun setLastLockDramaIndex() {
        if (dramaItem == null || dramaItem?.gzdpDrama==null) return
        dramaItem?.cachedEpisodeCount?.let {
            gzDPWidget?.setCurrentDramaIndex(it.toInt())
            resumeVideo()
        }
    }

    /**
     * Entries here are always treated as unlocked by onEpisodeLockCheck.
     */
    val hasUnLockList = mutableListOf<DramaProgress.Episode?>()
    /**
     * Called when an unlock reward arrives; ignored once the fragment is detached.
     */
    fun dramaRewardArrived(episode: DramaProgress.Episode, data: UserProfile?) {
        if (isDetached) {
            return
        }
        gzDPWidget?.setCurrentDramaIndex(episode.index)
        // A pending unlock callback gets one tracking event, using data's drama when data is given
        // and this drama otherwise, then is completed and cleared.
        showAdIfNeededCallback?.let {
            if (data!=null) {
                DramaEventTracker.trackMovieTicketBalanceEvent(data.dataCenter,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    data)
            } else {
                DramaEventTracker.trackMovieTicketBalanceEvent(dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null)
            }
            it.onDramaRewardArrived()
            showAdIfNeededCallback=null
        }
        // Resumes the player fragment by hand so playback continues on the unlocked episode.
        gzDPWidget?.run {
            this.fragment?.onResume()
            this.fragment?.setUserVisibleHint(true)
        }
    }

    /**
     * One-shot flags read and cleared by the player listener: the first two mark requested resumes
     * and pauses for tracking, and needPauseVideo asks the next play callback to pause.
     */
    private var passiveResume = false
    private var passivePause = false
    private var needPauseVideo = false
    private val videoStatusChangeHandler by lazy(CSJDramaPlayFragmentVideoStatusChangeHandlerLambda2)

    /**
     * Status 0 pauses the player; any other status resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(playStatus: PlayStatus) {
        ThreadUtils2.postToMain() {
            if (playStatus.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * Clears earlier pause or resume steps, then pauses after 100 ms and once more 100 ms later,
     * because one early pause may not hold.
     */
    private fun pauseVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.let {
                passivePause = true
                needPauseVideo = false
                gzDPWidget?.fragment?.onPause()
                gzDPWidget?.fragment?.setUserVisibleHint(false)
                videoStatusChangeHandler.postDelayed({
                    // Apply the pause once more after another short delay
                    passivePause = true
                    needPauseVideo = false
                    gzDPWidget?.fragment?.onPause()
                    gzDPWidget?.fragment?.setUserVisibleHint(false)
                }, 100)
            }
            // Runs after the first pause step, so the flag is true until the second step clears it
            // 100 ms later; if no widget exists yet it stays true and the next play callback
            // pauses.
            needPauseVideo = true
        }, 100)
    }

    /**
     * Cancels any pending pause step, so a resume that comes within 200 ms of a pause wins.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)

        gzDPWidget?.let {
            passiveResume = true
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }


    /**
     * Foreground needs no action; background adds the open span to the watch time and persists it,
     * as onDestroyView does.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
            DailyStateStore.saveStoredCount(
                dramaItem, cumulativeViewsMiss
            )
        }
    }

}
