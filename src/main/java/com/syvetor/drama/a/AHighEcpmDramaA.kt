/*
 * Wraps one auto-requesting ad loader for a single unit id and reports back through a callback.
 * The constructor fills the loader's parameters and attaches a listener: when the loader signals
 * its resume is done, onLoaded receives this wrapper, and when a message arrives, requestLoad is
 * scheduled on the main looper 60 seconds later. Callers start loads with requestLoad or
 * loadForActivity and read the current result through getAd.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.syvetor.basis.componentprovider.settings.bean.AdInfo
import com.syvetor.basis.componentprovider.settings.bean.AdParam
import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.utils.AppContext

class AHighEcpmDramaA(var unitId: String, var onLoaded: (AHighEcpmDramaA) -> Unit) {
    // 自动请求
    private val loader: EcpmAdLoader
    private val checkEcpmHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var listener: PluginCallbacks? = null

    companion object {
        private const val timeoutMs :Long = 60000L;
    }
    init {
        val loaderConfig = AdParam()
        loaderConfig.context = AppContext.getContext()
        loaderConfig.positionId = unitId
        loaderConfig.isAutoRequest = true
        loaderConfig.listener = object : PluginCallbacks() {
            override fun onResumeDone() {
                super.onResumeDone()
                onLoaded.invoke(this@AHighEcpmDramaA)
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                // retry the load after the delay
                checkEcpmHandler.postDelayed({ requestLoad() }, timeoutMs)
            }
        }
        loader = EcpmAdLoader(loaderConfig)
    }

    fun getAd(): AdInfo? = loader.info

    fun requestLoad() {
        loader.loadIfEnabled()
    }

    fun loadForActivity(activity: Activity) {
        // The activity replaces the application context in the loader's shared parameters, so the
        // delayed retries use it as well.
        loader.param.context = activity
        loader.loadIfEnabled()
    }
}
