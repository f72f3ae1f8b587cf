/*
 * Builds page addresses from an environment-chosen base or the NetConfig host plus fixed path
 * pieces, and opens them through ARouter. Every address property is computed once when the object
 * first loads, so the test-environment flag is read only at that moment. Navigation methods append
 * the current user id or a caller-supplied source at call time and pass the address with boolean
 * flags as route extras. fuLiPage and jumpToWithDraw ask DataCenter and choose a destination
 * inside its callback.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.utils.AppInfo2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.GiftConstants

/**
 * 路由地址管理
 */
object DramaRouterPath {
    /**
     * Declared before basePath, webRoot and taskRoot because their initializers call
     * resolveBase(); moved below them, resolveBase would read these as still null during
     * initialization.
     */
    val defaultBase: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val altBase: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val basePath = resolveBase() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val webRoot = resolveBase() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GiftConstants.configTextAF
    val taskRoot = resolveBase() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GiftConstants.configTextAF
    /**
     * These eight share the NetConfig host for the environment seen at load time and differ only
     * in the appended piece.
     */
    val cachedBase = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val drawRoute = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val rechargeRoot = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val withdrawRoute = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val loginRoute = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val vipRoute = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val accountRoute = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val hostRoot = NetConfig.getHost(AppInfo2.isTestEnv()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())


    // 根据环境选择基础地址
    private fun resolveBase(): String {
        return if (AppInfo2.isTestEnv()) altBase else defaultBase
    }

    /**
     * Reads the user id on every call, so the address follows the current user while the prefix
     * stays fixed.
     */
    fun buildTaskUrl(): String = basePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GiftConstants.configTextAF +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getUser().getUserId()

    fun navigateToTask() {
        // The address goes in as a string extra alongside one false and one true flag;
        // navigateToWebRoot uses the same shape.
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                taskRoot + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getUser().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun resolveVipPath(vipSource: String): String {
        // vipSource is appended as given, with no empty check, unlike navigateToLogin.
        return hostRoot + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + vipSource
    }

    /** 客服页：与 B 版购买页的客服按钮同一页 */
    fun customerServicePath(): String = loginRoute

    fun navigateToLogin(loginSource: String) {
        // An empty loginSource yields accountRoute alone; a source such as "home" yields
        // accountRoute, the decoded piece, then "home".
        val url = if (!TextUtils.isEmpty(loginSource)) {
            accountRoute + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loginSource
        } else {
            accountRoute
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    /**
     * 获取福利页的url
     */
    fun fuLiPage(callback: Callback2<String?, Unit?>) {
        // The result is delivered only through callback, whenever DataCenter answers; a true
        // switch gives drawRoute and false gives cachedBase.
        DataCenter.getInstance().isLotteryAndLevelWithdraw { withdrawSwitch: Boolean ->
            if (withdrawSwitch) {
                callback.invoke(drawRoute)
            } else {
                callback.invoke(cachedBase)
            }
        }
    }

    fun navigateToWebRoot() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                webRoot + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getUser().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    /**
     * 跳转提现
     */
    fun jumpToWithDraw(activity: Activity?) {
        // A null mode opens loginRoute, the same page customerServicePath returns.
        DataCenter.getInstance().userMode { value: String? ->
            if (value != null) {
                when {
                    // containsKeyword is checked first, so a value matching both tests opens
                    // vipRoute; a value matching neither does nothing.
                    DataCenter.getInstance().containsKeyword(value) -> {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipRoute)
                            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                            .navigation()
                    }

                    DataCenter.getInstance().startsWithPrefix(value) -> {
                        // The float window needs a context, so with a null activity this branch
                        // does nothing.
                        activity?.let { Context ->
                            DramaCommonWebView.floatWindow.show(Context)
                        }
                    }
                }
            } else {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loginRoute)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }
    }

}
