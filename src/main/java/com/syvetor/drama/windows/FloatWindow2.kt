/*
 * Keeps one DramaOverallWebView floating over the activity it is shown on, adds it to that
 * activity's content view, and passes page requests and player messages to the page as javascript
 * URLs. show creates or reloads the view and calls scheduleAttach. scheduleAttach detaches the
 * view from its old parent, and after a 10 ms main-thread delay attachWebView adds it to the new
 * container, records the activity, clears pageChanging and replays queued navigation. While no
 * page is attached or a move is under way, showUrl queues its navigation in pendingActions. hide
 * tears the view down and unregisters the lifecycle callbacks that show registered.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.ViewHelper
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayStatus
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.ResultCallback4
import unnamed.ThreadUtils2
import unnamed.WebViewHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 浮动WebView，挂载在当前Activity的内容视图上
 */
class FloatWindow2: FloatWindowController {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private var webView: DramaOverallWebView? = null
    /**
     * Local class names of every activity the view has been attached to; isAllowedOn checks this
     * set, and hide does not clear it.
     */
    private val activityNames = mutableSetOf<String>()

    /**
     * Lazy, so the same callbacks instance is registered in show and unregistered in hide.
     */
    private val lifecycleCallback: FloatWindowLifecycleCallbacks by lazy {
        FloatWindowLifecycleCallbacks(this)
    }
    /**
     * Qualified class name stored by prepareFor; attachWebView compares the attached activity
     * against it.
     */
    private var pageClassName: String? = null
    /**
     * Local class name of the activity holding the view; it is empty before the first attach and
     * after hide, and while empty showUrl queues instead of navigating.
     */
    private var currentPage = ""
    private var registered = false
    /**
     * True until the first delayed navigation has run; hide sets it back, so the first navigation
     * after each show waits 200 ms.
     */
    private var ready = true;

    // Track page transitions and pending navigation requests
    private val pageChanging = AtomicBoolean(false)
    /**
     * Queued navigation closures; they run once, in insertion order, and are then cleared.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    /**
     * Main-looper handler used only for the delayed attach, so scheduleAttach can cancel an
     * earlier pending attach.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun log(msg:String){
        LogUtils.i(TAG,msg)
    }

    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            for (action in pendingActions) {
                action.invoke()
            }
            pendingActions.clear()
        }
    }

    /**
     * Compares local class names, which matches how attachWebView fills currentPage.
     */
    private fun isCurrentActivity(activity: Activity) = currentPage == activity.localClassName

    private fun logJson(msg: String, any: JSONObject) {
        log(msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(any.toJSONString()))
    }

    /**
     * Puts the function name into a JSON object and appends it to a script prefix as the call
     * argument; loadUrl2 reports the same URL to the analytics helper after the real load.
     */
    private fun callJsFunction(functName: String) {
        webView?.webView?.let {
            try {
                val ja = JSONObject()
                ja.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), functName)
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ja + ")"
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ja)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing unless the activity is the current page. Otherwise it installs a back-press
     * handler, and a true result triggers callJsFunction. The first call is delayed by 200 ms
     * through ThreadUtils2, and later calls run at once. ready only turns false once the delayed
     * call runs, so two results within those 200 ms are both delayed.
     */
    private fun navigateToPage(activity: Activity, pageName: String) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.webView)
        if (isCurrentActivity(activity)) {
            webView?.setBackPressHandler(object : ResultCallback4<Boolean>() {
                override fun onResult(result: Boolean?) {
                    if (result != null && result) {
                        if (ready) {
                            ThreadUtils2.postDelayed({
                                callJsFunction(pageName)
                                ready = false
                            }, 200)
                        } else {
                            callJsFunction(pageName)
                        }
                    }
                }
            })
        }
    }

    /**
     * Example: a call before the first attach finds currentPage empty, so the navigation is queued
     * and runs at the end of attachWebView.
     */
    override fun showUrl(activity: Activity, pageName: String) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageChanging.get()
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage)
        // Navigate immediately when a page is attached and no change is in progress, otherwise enqueue
        if (currentPage.isNotEmpty() && !pageChanging.get()) {
            navigateToPage(activity, pageName)
        } else {
            pendingActions.add {
                navigateToPage(activity, pageName)
            }
        }
    }

    /**
     * Only records the class; it affects the next attach, where a different class makes
     * attachWebView show that activity's own page.
     */
    override fun prepareFor(activity: Activity) {
        pageClassName = activity::class.qualifiedName
    }

    /**
     * Loads a fixed script URL, but only when the activity is the current page.
     */
    override fun onActivityChanged(activity: Activity) {
        if (isCurrentActivity(activity)) {
            webView?.webView?.let {
                try {
                    val url =   StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    it.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(it, url)
                    logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Loads the same kind of fixed script URL with no activity check, whenever the inner view
     * exists.
     */
    override fun onResume() {
        webView?.webView?.let {
            try {
                val url =   StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs a script in the page when back press handling is enabled; false if that fails.
     */
    override fun isVisible(): Boolean {
        // Reads the field once, so the null check and the calls below use the same instance.
        val current = webView
        if (current != null && current.backPressEnabled) {
            val view = current.webView
            if (view != null) {
                return try {
                    // Any exception from callJs yields false, as do a missing inner view and
                    // disabled back-press handling.
                    WebViewHelper.callJs(view, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        return false
    }

    /**
     * Packs tag, message and action into one JSON object and embeds it between a script prefix and
     * suffix.
     */
    override fun onMessage(action: Int,tag: Int,message: String) {
        webView?.webView?.let {
            try {
                val json= JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),tag)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),message)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),action)
                val url =   StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Two tag values map to PlayStatus 0 and 1 on EventBus, and only while currentPage contains
     * DramaPlayActivity's qualified name; other tags are ignored.
     */
    override fun onTagChanged(currentTag: String) {
        if(currentTag == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.qualifiedName?.let {
                if (currentPage.contains(it))
                    EventBus.getDefault().post(PlayStatus(0))
            }
        }else if (currentTag == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            DramaPlayActivity::class.qualifiedName?.let {
                if (currentPage.contains(it))
                    EventBus.getDefault().post(PlayStatus(1))
            }
        }
    }

    override fun isAllowedOn(activity: Activity): Boolean {
        return activityNames.contains(activity.localClassName)
    }

    /**
     * The view fades in from alpha 0 to 1 after any running animation is cancelled. currentPage is
     * set while pageChanging is still true, so a showUrl made here is queued and then run by
     * runPendingActions.
     */
    private fun attachWebView(activity: Activity) {
        val container = activity.findViewById<View>(android.R.id.content)
        if (container is ViewGroup) {
            log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            webView?.run {
                backPressEnabled = false
                container.addView(this)
                webView?.onResume()
                animate()?.cancel()
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                alpha = 0f
                animate()?.cancel()
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                animate()?.alpha(1f)?.start()
            }
        }
        val newPageClassName = activity.localClassName
        currentPage = newPageClassName
        // Example: if prepareFor stored one class and show is called on another activity, that
        // activity's simple name is sent as the page name.
        if (activity::class.qualifiedName != pageClassName) {
            //如果不是本次传入的Activity类，则显示原始的页面
            showUrl(activity, activity.javaClass.simpleName)
        }
        activityNames.add(activity.localClassName)
        // Cleared before the replay, so showUrl calls from this point on navigate directly.
        pageChanging.set(false)
        runPendingActions()
    }

    /**
     * compareAndSet lets only one move run at a time; calls made while a move is pending are
     * dropped, even for another activity.
     */
    private fun scheduleAttach(activity: Activity) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity)
        if (pageChanging.compareAndSet(false, true)) {
            webView?.let {
                val container = activity.findViewById<View>(android.R.id.content)
                // When the view is already in this container, the flag is reset and no attach
                // happens, so queued actions stay queued.
                if (container is ViewGroup && it.parent == container) { // 已经是所需容器则无需处理
                    pageChanging.set(false)
                    return
                }
                ViewHelper.detach(it)
                it.webView?.onPause()
            }
            // Passing null removes every pending message on this handler, so only the newest
            // attach survives.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                attachWebView(activity)
            }, 10)
        }
    }

    /**
     * Runs only when DataCenter's user-mode value passes startsWithPrefix, and all view work is
     * posted to the main thread.
     */
    override fun show(activity: Activity){
        DataCenter.instance.userMode {
            if (!DataCenter.instance.startsWithPrefix(it)) return@userMode
            ThreadUtils2.postToMain {
                if(activity.isDestroyed)return@postToMain
                if (webView == null) {
                    webView = DramaOverallWebView(activity)
                } else {
                    webView?.reload()
                }
                scheduleAttach(activity)
                // Ensures the lifecycle callbacks are registered once per show/hide cycle.
                if (!registered) {
                    registered = true
                    AppContext.getApplication()?.registerActivityLifecycleCallbacks(lifecycleCallback)
                }
            }
        }
    }

    /**
     * Resets the view, page and flags; pendingActions, activityNames and pageChanging are left as
     * they are.
     */
    override fun hide() {
        webView?.let {
            ViewHelper.detach(it)
        }
        webView?.webView?.destroy()
        webView = null
        currentPage = ""
        ready = true
        registered = false
        AppContext.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallback)
    }
}
