package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.syvetor.basis.componentprovider.settings.bean.AdInfo
import com.syvetor.basis.componentprovider.settings.bean.LoaderConfig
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
        val loaderConfig = LoaderConfig()
        loaderConfig.context = AppContext.getContext()
        loaderConfig.unitId = unitId
        loaderConfig.isAutoRequest = true
        loaderConfig.callbacks = object : PluginCallbacks() {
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

    fun getAd(): AdInfo? = loader.getAd()

    fun requestLoad() {
        loader.requestLoad()
    }

    fun loadForActivity(activity: Activity) {
        loader.bindActivity(activity)
        loader.requestLoad()
    }
}
