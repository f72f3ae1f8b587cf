package com.lanrovex.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DrawAdCallback

/**
 * 穿山甲沉浸式视频流（draw）页加载器
 */
class DrawWidgetLoader {

    fun createWidget(enableRefresh: Boolean, progressBarStyle: Int, adCallback: DrawAdCallback): DrawWidget {
        return DrawWidget(DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().enableRefresh(enableRefresh).progressBarStyle(progressBarStyle)))
    }

    class DrawWidget(private val widget: IDPWidgetFactory.Widget) {
        val fragment: Fragment?
            get() = widget.fragment

        fun reload() {
            widget.refresh()
        }

        fun destroy() {
            widget.destroy()
        }

        fun pause() {
            widget.fragment?.onHiddenChanged(true)
        }

        fun resume() {
            widget.fragment?.onHiddenChanged(false)
        }
    }
}
