/*
 * Reacts to app lifecycle callbacks from its base service to post a sticky launch event, run a
 * delayed notification step and decide whether to open a purchase page. Coming to the foreground
 * starts a 5-second main-thread timer for logged-in users and records the current time in
 * DailyStateStore. Going to the background sets paused, cancels that timer and runs the purchase
 * check. That check needs login, membership, a cached group result, a refresh that reports nothing
 * to show, and enough minutes since the last foreground. scheduleNotifyAndBuy sets
 * buyPageScheduled, which blocks the check until the PendingCallback it stores runs
 * resetAndRecheckBuy.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.settings.bean.Settings
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.StatusBarHelper
import com.syvetor.basis.utils.TimeUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AdConfig
import unnamed.ComplianceReporter
import unnamed.DailyStateStore
import unnamed.DramaPopTracker
import unnamed.EnvironmentDetector
import unnamed.GiftConstants
import unnamed.PendingCallback
import unnamed.PendingLaunchEvent
import unnamed.PermissionListener
import unnamed.ThreadUtils2

@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * True from onBackgrounded until the next onForeground; the delayed task in
     * dismissNotificationAfterDelay reads it and does nothing while the app is in the background.
     */
    private var paused = false
    /**
     * Set only by scheduleNotifyAndBuy and cleared only by resetAndRecheckBuy; while true,
     * jumpToDramaInnerBuyActivity returns right after its first log line.
     */
    private var buyPageScheduled = false
    /**
     * Created at most once until resetAndRecheckBuy nulls it again; callers get it through
     * getPendingCallback and running it re-enables the purchase check.
     */
    private var pendingCallback: PendingCallback? = null
    /**
     * Captured from the activity's current intent on each onActivityIntent and handed to
     * postPendingEvent after the next page start.
     */
    private var pendingLaunchData: String? = null
    /**
     * Reset by every onActivityIntent so that exactly one post happens per received intent, on the
     * first onPageStart that follows.
     */
    private var notifyPosted = false
    /**
     * One shared main-looper handler, so removeCallbacksAndMessages(null) in onForeground and
     * onBackgrounded cancels any timer still waiting from an earlier foreground.
     */
    private val openNotificationNotifyMaxHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun init(context: Context?) {
    }

    override fun onActivityBundle(activity: Activity?, bundle: Bundle?) {
    }

    override fun onActivityIntent(activity: Activity?, intent: Intent?) {
        notifyPosted = false
        // Reads the extra from activity.intent rather than the intent argument; a null activity or
        // a missing extra leaves pendingLaunchData null, and postPendingEvent then posts nothing.
        pendingLaunchData = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onForeground() {
        paused = false
        if (AppConfig.getInstance().isLoggedIn) {
            // Clearing first keeps at most one pending timer, so foregrounding twice within 5000
            // ms restarts the wait instead of running the task twice.
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({ dismissNotificationAfterDelay(this) }, 5000L)
        }
        val currentTime = System.currentTimeMillis()
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.formatTime(currentTime))
        // This timestamp is the start of the wait checked in jumpToDramaInnerBuyActivity; for
        // example, foreground at 10:00, background at 10:20 with a 30-minute interval gives 20
        // minutes, so no page opens.
        DailyStateStore.setExpireTime(currentTime)
    }

    override fun onPageCreate(activity: Activity?, runnable1: Runnable?, runnable2: Runnable?) {
    }

    override fun onPageStart(activity: Activity?) {
        if (!notifyPosted) {
            // The flag is set right away, not inside the posted block, so further onPageStart
            // calls before the post runs cannot queue a second event.
            Handler(Looper.getMainLooper()).post { postPendingEvent(this) }
            notifyPosted = true
        }
    }

    override fun onPageStop(activity: Activity?) {
        if (AppConfig.getInstance().isVip) {
            DramaNotificationManagement.getInstance().setupNotification()
        }
        val store = DailyStateStore
        val record = store.getGiftRecord()
        // Any recorded start count above zero clears the new-user flag; recordGiftView runs on
        // every stop, even when no record exists.
        if (record != null && record.totalAppStartCount > 0) {
            UserUtil.setNewUserFlag(false)
        }
        store.recordGiftView()
    }

    override fun onSecondary() {}

    override fun onSettings(settings: Settings?) {
    }

    override fun shouldShowBuy(): Boolean {
        // Both conditions must hold; the channel comparison runs only when the environment check
        // returns true.
        return EnvironmentDetector.isBlockedChannelOne(AppContext.getContext()) &&
                GiftConstants.CHANNEL == StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun isLoggedInFlag(): Boolean {
        return false
    }

    override fun scheduleNotifyAndBuy(): Boolean {
        if (pendingCallback == null) {
            // The lambda captures this service, so running the callback later resets this same
            // instance's flag and callback.
            pendingCallback = PendingCallback { resetAndRecheckBuy(this) }
        }
        // The flag is set at once while navigation waits 100 ms, so a background event in that gap
        // already finds the purchase check blocked; the method always returns true.
        ThreadUtils2.postDelayed({ navigateToMainPage() }, 100L)
        buyPageScheduled = true
        return true
    }

    override fun getChannelTag(): String {
        // Any other channel value gives an empty tag.
        return if (GiftConstants.CHANNEL == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        else
            ""
    }

    override fun onResetBuy() {}

    override fun resetPage() {
        DramaPopTracker.reset()
    }

    override fun getDebugModel(): DebugModel? {
        return DramaDebug.createDebugModel()
    }

    override fun checkPermission(listener: PermissionListener?) {
        // The listener sees onPrepare followed by onGranted or onDenied(null) when a request is
        // needed, or only onSkip otherwise; a null listener simply gets no calls.
        if (DramaCheckPermissionActivity.needRequestPermission(AppContext.getContext())) {
            listener?.onPrepare()
            DramaCheckPermissionActivity.requestPermission(object : DramaCheckPermissionActivity.DramaPermissionCallback {
                override fun onAllowed() {
                    listener?.onGranted()
                }

                override fun onRejected() {
                    listener?.onDenied(null)
                }
            })
        } else {
            listener?.onSkip()
        }
    }

    override fun onBackgrounded() {
        // Order matters: paused is set and the timer cancelled before the purchase check starts
        // its asynchronous chain.
        paused = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
    }

    override fun onDetached(activity: Activity?) {
    }

    override fun onStatusBarSetup(activity: Activity) {
        // Paired with onStatusBarRestore, which undoes this visibility and transparency and sets
        // the navigation bar color to the app's white resource.
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun onStatusBarRestore(activity: Activity) {
        StatusBarHelper.restore(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun getVipFlag(): Boolean? {
        return null
    }

    override fun getPendingCallback(): PendingCallback? {
        return pendingCallback
    }

    override fun getPageFragment(config: AdConfig?): LayoutBaseFragment? {
        return null
    }

    override fun navigateToPage(activity: Activity?, config: AdConfig?, callback: IMainBusinessService.Callback?) {
        // VIP users always get one fixed route; otherwise the route comes from
        // config.pageUrlArraignmentHead, and a null config or null URL does nothing and never
        // calls back.
        if (AppConfig.getInstance().isVip) {
            val drama = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            if (drama is LayoutBaseFragment) callback?.onFragmentReady(drama)
        } else if (config != null) {
            val url = config.pageUrlArraignmentHead
            if (url != null) {
                // A URL containing either marker goes to a fixed route with the URL passed as a
                // string extra; any other URL is parsed and navigated as a route Uri.
                if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val data = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config.pageUrlArraignmentHead)
                        .navigation()
                    if (data is LayoutBaseFragment) callback?.onFragmentReady(data)
                } else {
                    val data = ARouter.getInstance().build(Uri.parse(config.pageUrlArraignmentHead)).navigation()
                    // The callback fires only when navigation returns a LayoutBaseFragment; any
                    // other result is dropped without notice.
                    if (data is LayoutBaseFragment) callback?.onFragmentReady(data)
                }
            }
        }
    }

    override fun setFlag(flag: Boolean) {}

    override fun isSupported(): Boolean {
        return false
    }

    override fun isEnabledFlag(): Boolean {
        return true
    }

    override fun shouldInterceptAction(action: String?): Boolean {
        // Non-VIP users have every action intercepted regardless of its value, including null.
        return !AppConfig.getInstance().isVip
    }

    override fun hasPendingAction(): Boolean {
        return false
    }

    override fun applyUserGroupConfig(json: JSONObject?) {
        if (json != null) {
            val jsonObject = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (jsonObject != null) {
                val instance = UserGroupTestManager.getInstance()
                // A missing flag key defaults to enabled; the compliance report that follows picks
                // one of three values from VIP state and whether the manager has any match.
                instance.setEnabled(jsonObject.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
                if (AppConfig.getInstance().isVip) {
                    if (instance.hasAnyMatch()) {
                        ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun applyUserGroupExtras(json: JSONObject?) {
        if (json != null) {
            val jsonObject = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (jsonObject != null) {
                val instance = UserGroupTestManager.getInstance()
                // Each setter gets an empty string when its key is absent, so a partial object
                // overwrites earlier values with empty ones instead of keeping them.
                instance.setExtraTag(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setDeviceId(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setTertiaryTag(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setChannelId(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setVersionTag(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setRegionTag(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setSessionToken(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setSecondaryTag(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                instance.setUserCode(jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
        }
    }

    private fun jumpToDramaInnerBuyActivity() {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (buyPageScheduled) return
        if (AppConfig.getInstance().isLoggedIn) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Each gate below is asynchronous and only logs when it fails: non-member, no cached
            // group result, or a refresh that says to show stops the chain.
            DataCenter.getInstance().isMemberUser { vip ->
                if (vip) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (UserGroupTestManager.getInstance().resolveCachedResult()) {
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        DataCenter.getInstance().refreshWithShortDelay { needShow ->
                            if (!needShow) {
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                val expireTime = DailyStateStore.getExpireTime()
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.formatTime(expireTime))
                                val intervalMinutes = UserGroupTestManager.getInstance().getCachedCount()
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMinutes)
                                val currentTime = System.currentTimeMillis()
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.formatTime(currentTime))
                                // the interval is configured in minutes
                                if (currentTime - expireTime >= intervalMinutes * 60 * 1000) {
                                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder
                                            .decode(byteArrayOf(), byteArrayOf()))
                                    ComponentManager.getInstance()
                                        .getMemberService()
                                        .getMemberDetail(Runnable {
                                            ThreadUtils2.postToMain { checkAndLaunchAfterRefresh() }
                                        })
                                }
                            } else {
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                    } else {
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        } else {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun resetAndRecheckBuy(service: DramaMainBusinessService) {
        // The flag and callback are cleared before re-running so the early return in
        // jumpToDramaInnerBuyActivity no longer fires and a later scheduleNotifyAndBuy creates a
        // fresh callback.
        service.buyPageScheduled = false
        service.pendingCallback = null
        service.jumpToDramaInnerBuyActivity()
    }

    private fun checkAndLaunchAfterRefresh() {
        // An existing DramaInnerBuyActivity anywhere in the stack stops a second copy from
        // opening.
        if (ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) return
        val list = ActivityUtils.getActivityList()
        val activity: Activity? = if (list.isNotEmpty()) {
            // With three activities this picks index 1, the second to last; with one it picks
            // index 0; an empty list leaves a null context for navigation.
            if (list.size > 1) list[list.size - 2] else list[0]
        } else null
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .navigation(activity)
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun postPendingEvent(service: DramaMainBusinessService) {
            if (service.pendingLaunchData != null) {
                // Sticky posting lets a subscriber that registers after this post still receive
                // the event; null data posts nothing.
                EventBus.getDefault().postSticky(PendingLaunchEvent(service.pendingLaunchData))
            }
        }

        private fun dismissNotificationAfterDelay(service: DramaMainBusinessService) {
            // Runs 5 s after onForeground; the paused check skips the work if the app went to the
            // background before it ran.
            if (!service.paused) {
                DramaNotificationManagement.getInstance().registerFallbackListener()
            }
        }

        private fun navigateToMainPage() {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0)
                .navigation()
        }
    }
}
