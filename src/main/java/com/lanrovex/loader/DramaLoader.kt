/*
 * Wraps the drama SDK factory so callers fetch dramas and build a detail player using app types
 * rather than SDK types. Each fetch method calls the SDK factory, logs the result, converts every
 * DPDrama to a CoverImage through toDramaItem, and passes the list or single item to a Kotlin
 * callback. The by-id and by-ids requests retry failed calls on main-thread handlers, each with
 * its own counter shared by all calls on one instance. requestFirstDramaPage chains page requests
 * until an empty page arrives. createDramaDetailWidget needs a CoverImage built by toDramaItem,
 * because it reads the DPDrama back out of csjDramaInfo, and it relays SDK player events to a
 * DramaDetailListener.
 */
package com.lanrovex.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.CoverImage
import unnamed.DramaDetailListener

/**
 * 短剧加载器
 */
class DramaLoader {

    companion object {
        /**
         * CP短剧对象转 CoverImage
         */
        fun DPDrama?.toDramaItem(): CoverImage? {
            // A null receiver gives null, so callers using mapNotNull drop missing entries instead
            // of getting empty CoverImage objects.
            return this?.let { dpDrama ->
                CoverImage().apply {
                    this.dramaId = dpDrama.id
                    this.title = dpDrama.title
                    this.coverImage = dpDrama.coverImage
                    this.status = dpDrama.status
                    this.totalEpisodes = dpDrama.total
                    this.currentEpisode = dpDrama.index
                    this.type = dpDrama.type
                    this.description = dpDrama.desc
                    this.scriptName = dpDrama.scriptName
                    this.scriptAuthor = dpDrama.scriptAuthor
                    // The SDK object is kept because createDramaDetailWidget casts it back to
                    // DPDrama to read the id, so a CoverImage not built here would fail that cast.
                    this.csjDramaInfo = dpDrama
                }
            }
        }
    }

    /**
     * Number of retries already started for requestDramaById; shared by every call on this
     * instance and reset to 0 on success or when retries run out.
     */
    private var dramaIdRetryCount = 0
    /**
     * Lazy main-looper handler, so delayed retries run on the UI thread whichever thread the SDK
     * callback arrived on.
     */
    private val dramaIdRetryHandler by lazy { Handler(Looper.getMainLooper()) }
    fun requestDramaById(
        id: Long,
        callback: (CoverImage?) -> Unit
    ) {
        // Cancels any retry still pending from an earlier call, so a new request replaces it
        // instead of running alongside it.
        dramaIdRetryHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(
            listOf(id),
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String?, *>?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    )
                    // A success ends the retry cycle: the counter restarts at 0 and any pending
                    // retry is dropped.
                    dramaIdRetryCount = 0
                    dramaIdRetryHandler.removeCallbacksAndMessages(null)
                    // Only the first result is used; an empty or null list yields null, the same
                    // value a final failure gives, so callers cannot tell "not found" from
                    // "request failed".
                    if (dataList.isNullOrEmpty()) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(dataList[0].toDramaItem())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    )
                    // Counts 0, 1 and 2 each schedule one retry 200 ms later, and once the count
                    // reaches 3 the else branch gives up.
                    if (dramaIdRetryCount < 3) {
                        dramaIdRetryHandler.removeCallbacksAndMessages(null)
                        dramaIdRetryHandler.postDelayed({
                            this@DramaLoader.requestDramaById(id, callback)
                            // The count rises inside the delayed block, once for each retry
                            // actually started, not when the retry is scheduled.
                            dramaIdRetryCount++  // 每次重试后增加计数
                        }, 200)
                    } else {
                        dramaIdRetryHandler.removeCallbacksAndMessages(null)
                        // Giving up resets the counter so a later request starts with a full set
                        // of retries, then reports null to the caller.
                        dramaIdRetryCount = 0
                        callback.invoke(null)
                    }
                }
            }
        )
    }
    /**
     * 获取所有短剧
     */
    fun requestAllDrama2(page: Int, pageSize: Int, callBack: (List<CoverImage>) -> Unit) {
        // Both an SDK error and a null list reach the caller as an empty list, and null entries
        // are dropped, so the callback always gets a non-null list that may be empty.
        DPSdk.factory().requestAllDrama(
            page,
            pageSize,
            true,
            object : IDPWidgetFactory.DramaCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    )
                    callBack(arrayListOf())
                }

                override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String?, *>?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    )
                    if (dataList != null) {
                        callBack(dataList.mapNotNull { pangleDrama -> pangleDrama.toDramaItem() })
                    } else {
                        callBack(arrayListOf())
                    }

                }
            })
    }

    /**
     * Retry counter for requestDramaByIds, separate from the single-id counter, so failures of one
     * request kind do not use up retries of the other.
     */
    private var dramaIdsRetryCount = 0
    private val dramaIdsRetryHandler by lazy { Handler(Looper.getMainLooper()) }
    fun requestDramaByIds(
        ids: List<Long?>,
        callback: (List<CoverImage>) -> Unit
    ) {
        // As with the single-id request, a new ids request cancels a pending ids retry; every
        // retry reuses the same ids list and callback.
        dramaIdsRetryHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(
            ids,
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String?, *>?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    )
                    dramaIdsRetryCount = 0
                    dramaIdsRetryHandler.removeCallbacksAndMessages(null)
                    if (dataList != null) {
                        callback.invoke(dataList.mapNotNull { pangleDrama -> pangleDrama.toDramaItem() })
                    } else {
                        callback.invoke(arrayListOf())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    )
                    // Same limit of three retries at 200 ms intervals, but after giving up the
                    // callback receives an empty list instead of null.
                    if (dramaIdsRetryCount < 3) {
                        dramaIdsRetryHandler.removeCallbacksAndMessages(null)
                        dramaIdsRetryHandler.postDelayed({
                            this@DramaLoader.requestDramaByIds(ids, callback)
                            dramaIdsRetryCount++  // 每次重试后增加计数
                        }, 200)
                    } else {
                        dramaIdsRetryCount = 0
                        dramaIdsRetryHandler.removeCallbacksAndMessages(null)
                        callback.invoke(arrayListOf())
                    }
                }
            }
        )
    }

    /**
     * 从第一页开始逐页获取全部短剧
     */
    fun requestFirstDramaPage(callback: (List<CoverImage>) -> Unit) {
        // Accumulation starts at page 1 with a fresh list, so each call to this method builds its
        // own result.
        requestAllDrama(1, mutableListOf(), callback)
    }

    // 逐页累加，直到返回空页时回调全部结果
    private fun requestAllDrama(
        page: Int,
        allGZdpDramas: MutableList<CoverImage>,
        callBack: (List<CoverImage>) -> Unit
    ) {
        // Each page is requested with Int.MAX_VALUE as the page size, asking for as many items per
        // page as the SDK will return.
        requestAllDrama2(page, Int.MAX_VALUE, fun(dramas) {
            // An empty page ends the loop. Because requestAllDrama2 turns errors into empty lists,
            // a failed page also ends it and delivers the pages already gathered. Example: pages 1
            // and 2 return 20 and 5 items and page 3 returns none, so the callback gets 25 items
            // after three requests.
            if (dramas.isEmpty()) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                )
                callBack(allGZdpDramas)
            } else {
                // The same mutable list is passed down each recursion and finally handed to the
                // callback, so the callback receives this list object itself.
                allGZdpDramas.addAll(dramas)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        })
    }


    fun createDramaDetailWidget(
        dramaItem: CoverImage,
        bottomOffset: Int,
        topMargin: Int,
        listener: View.OnClickListener?,
        listenerCallback: DramaDetailListener
    ): DramaDetailWidget {
        // Precondition: csjDramaInfo must hold a DPDrama, as toDramaItem sets it; otherwise this
        // cast throws.
        val dpDrama = dramaItem.csjDramaInfo as DPDrama
        // Playback starts at the episode stored in currentEpisode. The left-top tips are hidden
        // when no click listener is given, and infinite scrolling and the more button are turned
        // off.
        val widget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dpDrama.id)
                .index(dramaItem.currentEpisode)
                .detailConfig(
                    DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .bottomOffset(bottomOffset)
                        .infiniteScrollEnabled(false)
                        .scriptTipsTopMargin(topMargin)
                        .hideLeftTopTips(listener == null, listener)
                        .hideMore(true)
                        .listener(object : IDPDramaListener() {
                            override fun isNeedBlock(
                                drama: DPDrama?,
                                index: Int,
                                map: Map<String, Any>?
                            ): Boolean {
                                // The SDK drama is converted to a CoverImage before reaching
                                // listenerCallback, with null staying null, and the listener's
                                // answer goes back to the SDK unchanged.
                                return listenerCallback.isNeedBlock(
                                    drama?.toDramaItem(),
                                    index,
                                    map
                                )
                            }

                            override fun onDPClose() {
                                listenerCallback.onClose()
                            }

                            // These event callbacks pass their arguments to listenerCallback
                            // without conversion.
                            override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                                listenerCallback.onPageChange(position, map)
                            }

                            override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
                                listenerCallback.onRequestFail(code, msg, map)
                            }

                            override fun onDPRequestStart(map: Map<String, Any>?) {
                                listenerCallback.onRequestStart(map)
                            }

                            override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
                                listenerCallback.onRequestSuccess(list)
                            }

                            override fun onDPSeekTo(position: Int, time: Long) {
                                listenerCallback.onSeekTo(position, time)
                            }

                            override fun onDPVideoCompletion(map: Map<String, Any>?) {
                                listenerCallback.onVideoCompletion(map)
                            }

                            override fun onDPVideoContinue(map: Map<String, Any>?) {
                                listenerCallback.onVideoContinue(map)
                            }

                            override fun onDPVideoOver(map: Map<String, Any>?) {
                                listenerCallback.onVideoOver(map)
                            }

                            override fun onDPVideoPause(map: Map<String, Any>?) {
                                listenerCallback.onVideoPause(map)
                            }

                            override fun onDPVideoPlay(map: Map<String, Any>?) {
                                listenerCallback.onVideoPlay(map)
                            }

                            override fun showAdIfNeeded(
                                drama: DPDrama?,
                                callback: IDPDramaListener.Callback?,
                                map: Map<String, Any>?
                            ) {
                                // The SDK reward callback is wrapped in a RewardCallback so the
                                // listener never sees SDK types. When the listener reports a
                                // reward, it is forwarded only if the SDK passed a non-null
                                // callback.
                                listenerCallback.showAdIfNeeded(drama?.toDramaItem(), object :
                                    DramaDetailListener.RewardCallback {
                                    override fun onDramaRewardArrived() {
                                        callback?.onDramaRewardArrived()
                                    }
                                }, map)
                            }
                        }))
        )

        // The returned object delegates each call to the SDK widget created above, so callers
        // depend only on the DramaDetailWidget interface.
        return object : DramaDetailWidget {
            override fun backRefresh() {
                widget.backRefresh()
            }

            override fun canBackPress(): Boolean {
                return widget.canBackPress()
            }

            override fun destroy() {
                widget.destroy()
            }

            override fun getCurrentDramaIndex(): Int {
                return widget.currentDramaIndex
            }

            override fun getFragment(): Fragment {
                return widget.fragment
            }

            override fun seekTo(position: Int, time: Long) {
                widget.seekTo(time)
            }

            override fun refresh() {
                widget.refresh()
            }

            override fun scrollToTop() {
                widget.scrollToTop()
            }

            // Writes the index straight into the SDK widget's property; getCurrentDramaIndex reads
            // the same property back.
            override fun setCurrentDramaIndex(index: Int) {
                widget.currentDramaIndex = index
            }

        }
    }
}
