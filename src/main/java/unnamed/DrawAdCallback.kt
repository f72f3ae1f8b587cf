package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * 沉浸式视频流里的广告位：建广告视图、绑定点击，曝光/点击/关闭/出错时回调
 */
interface DrawAdCallback {

    /** 广告交互事件 */
    interface Event

    /** 建好的视频流页面：刷新、销毁、暂停、恢复 */
    interface Listener {
        fun reload()

        fun destroy()

        fun pause()

        fun resume()
    }

    fun createView(parent: ViewGroup): View

    fun onAdImpression(ext: Map<String, Any?>?)

    /**
     * Binds a view made by createView; extra here is never null, while impression and error extras
     * may be.
     */
    fun onBindView(container: View, clickViews: List<String>, position: Int, targetURL: Int, event: Event, extra: Map<String, Any?>)

    fun onAdReported(extra: Map<String, Any>)

    fun onAdError(index: Int, info: Map<String, Any?>?)

    fun onAdClicked(ext: Map<String, Any?>)

    fun onAdClosed()
}
