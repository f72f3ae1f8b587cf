package com.syvetor.drama.web

import com.syvetor.drama.windows.FloatWindow2
import com.syvetor.drama.windows.FloatWindowController

/**
 * 全局 H5 浮窗的入口
 */
class DramaCommonWebView {
    companion object {
        @JvmStatic
        var floatWindow: FloatWindowController = FloatWindow2()
    }
}
