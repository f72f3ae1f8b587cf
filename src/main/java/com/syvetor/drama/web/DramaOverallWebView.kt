package com.syvetor.drama.web

import android.content.Context
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.InjectJSContainer
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.BaseWebView
import unnamed.ResultCallback4

/**
 * 全局浮窗里的 H5 页面：注入业务 JS 接口，页面加载完成后交给浮窗的回调
 */
class DramaOverallWebView(context: Context) : FrameLayout(context), InjectJSContainer {
    var webView: BaseWebView? = BaseWebView(context)
    var backPressEnabled = false
    private var loaded = false
    private var backPressHandler: ResultCallback4<Boolean>? = null

    init {
        // The JS interface is injected only if ARouter resolves the business service. Otherwise
        // the page loads without it.
        webView?.let { view ->
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            (ARouter.getInstance().build(IWebBusinessService.PATH).navigation() as? IWebBusinessService)
                ?.createWebInterface()?.let {
                    it.onCreate(view, this)
                    // Added before loadUrl below so page scripts can reach it during the first
                    // load.
                    view.addJavascriptObject(it, null)
                }
            view.setResultCallback(object : ResultCallback4<Boolean>() {
                override fun onResult(data: Boolean?) {
                    // True only after a successful load; a main-frame error leaves it false.
                    loaded = data == true
                    backPressHandler?.onResult(data)
                }
            })
            // 浮窗页面：调试设置的地址，未设置时为充值页（与 DramaDebug 的浮窗地址项一致）
            view.loadUrl(DramaDebug.getDramaUrl().takeUnless { it.isNullOrEmpty() } ?: DramaRouterPath.rechargeRoot)
        }
    }

    /** 页面已加载完时立即回调，否则等加载结果 */
    fun setBackPressHandler(handler: ResultCallback4<Boolean>) {
        backPressHandler = handler
        // A handler set after loading finished would never get a result, so it is answered at
        // once.
        if (loaded) handler.onResult(true)
    }

    fun reload() {
        // Cleared so a handler set during the reload waits for the new result.
        loaded = false
        webView?.reload()
    }
}
