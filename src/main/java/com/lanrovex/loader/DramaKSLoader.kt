/*
 * Bridges the KsAdSDK short-drama (tube) pages to the app's GZKsContentPage interfaces and data
 * types. The fetch methods share one cached KsTubePage from obtainTubePage and turn each returned
 * KSTubeChannelData into a ContentPage. The page-building methods wrap SDK pages in
 * GZKsContentPage.Page holders and pass on page and player events after converting each
 * ContentItem to KsDramaData. The three listener fields are shared state: each create call
 * overwrites them, and the SDK callbacks read them only when an event fires. So the latest
 * registration receives events from every page this instance built, until clearListeners.
 * createChannelPage reads the scene and tubeParam fields that createTubePage fills.
 */
package com.lanrovex.loader

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

class DramaKSLoader {

    /**
     * Set only by createTubePage and reused by createChannelPage; obtainTubePage builds its own
     * local scene and never writes this field.
     */
    private var scene: KsScene? = null
    /**
     * Cache filled by obtainTubePage on its first call; later calls return it even if they pass a
     * different posId.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Built once by createTubePage, so the free and unlock episode counts from its first call stay
     * in effect for every later tube or channel page.
     */
    private var tubeParam: KSTubeParam? = null

    /**
     * Read by the SDK callbacks only when an event fires, not when they are registered, so
     * replacing or clearing this field redirects or silences pages that already exist.
     */
    private var contentListener: GZKsContentPage.ContentListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    /**
     * Registered through the content-page creators but consulted by TubeInteractAdapter, which
     * forwards the SDK's block and ad questions to it.
     */
    private var interactListener: GZKsContentPage.InteractListener? = null

    companion object {
        /**
         * Returns null when the item is null or has no tubeData; otherwise copies the item's id,
         * position and duration plus the tube fields into a new KsDramaData and keeps the SDK item
         * in rawItem.
         */
        fun toDrama(item: KsContentPage.ContentItem?): KsDramaData? {
            if (item == null) {
                return null
            }
            val tubeData = item.tubeData ?: return null
            val drama = KsDramaData()
            drama.id = item.id
            drama.position = item.position
            drama.videoDuration = item.videoDuration
            val tube = KsDramaData.AdInfo2()
            tube.authorId = tubeData.authorId
            tube.authorName = tubeData.authorName
            tube.tubeId = tubeData.tubeId
            tube.tubeName = tubeData.tubeName
            tube.episodeNumber = tubeData.episodeNumber
            tube.totalEpisodeCount = tubeData.totalEpisodeCount
            tube.playCount = tubeData.playCount
            tube.coverUrl = tubeData.coverUrl
            tube.isFinished = tubeData.isFinished
            tube.isLocked = tubeData.isLocked
            tube.freeEpisodeCount = tubeData.freeEpisodeCount
            tube.unlockEpisodeCount = tubeData.unlockEpisodeCount
            drama.tubeInfo = tube
            drama.rawItem = item
            return drama
        }

        /**
         * Returns null only for null input; the SDK object is kept in channelData so the page
         * creators can later hand it back to loadTubeContentPage.
         */
        fun toChannelDrama(data: KSTubeChannelData?): ContentPage? {
            if (data == null) {
                return null
            }
            val page = ContentPage()
            page.authorId = data.authorId
            page.authorName = data.authorName
            page.tubeId = data.tubeId
            page.tubeName = data.tubeName
            page.totalEpisodeCount = data.totalEpisodeCount
            page.playCount = data.playCount
            page.coverUrl = data.coverUrl
            page.isFinished = data.isFinished
            page.freeEpisodeCount = data.freeEpisodeCount
            page.unlockEpisodeCount = data.unlockEpisodeCount
            page.channelData = data
            return page
        }
    }

    fun fetchDramas(
        context: Context,
        posId: Long,
        callBack: ((List<ContentPage>) -> Unit)?
    ) {
        // Starts at page 1 with an empty list that every recursive step fills in place.
        requestAllDramas(context, posId, 1, mutableListOf(), callBack)
    }

    // Requests page after page until an empty page arrives, then hands over everything collected.
    private fun requestAllDramas(
        context: Context,
        posId: Long,
        page: Int,
        allDramas: MutableList<ContentPage>,
        callBack: ((List<ContentPage>) -> Unit)?
    ) {
        // Each step asks for 30 entries. Example: pages 1 and 2 return 30 and 12 entries, page 3
        // returns none, so the callback receives 42 entries. A failed request also yields an empty
        // list, so an error ends the loop and delivers what was gathered so far.
        requestTubes(context, posId, page, 30) { tubeList ->
            if (tubeList.isEmpty()) {
                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas)
                // The same list object that was filled in place is what the caller receives.
                callBack?.invoke(allDramas)
            } else {
                allDramas.addAll(tubeList)
                // The next request starts only from inside this callback, so pages are fetched
                // strictly one after another, and the loop continues as long as pages keep coming
                // back non-empty.
                requestAllDramas(context, posId, page + 1, allDramas, callBack)
            }
        }
    }

    fun requestKSDrama(
        context: Context,
        posId: Long,
        dramaId: Long,
        callBack: ((ContentPage?) -> Unit)?
    ) {
        val ids = mutableListOf<Long>()
        ids.add(dramaId)
        // Reuses the by-id request with one id. It calls back with the first entry, or with null
        // when the list is empty, including after an error.
        requestDramasByIds(context, posId, ids) { dramas ->
            if (dramas.isNotEmpty()) {
                callBack?.invoke(dramas[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    fun createChannelPage(
        channel: ContentPage?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // These overwrite the listeners that any earlier page forwards to, because the anonymous
        // listeners below read the fields through this@DramaKSLoader.
        this.contentListener = contentListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        var contentPage: KsContentPage? = null
        // A fresh tube page is loaded on every call from the scene and tubeParam fields; until
        // createTubePage has run, both are still null and are passed as null.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        if (page != null) {
            // A null channel passes null channel data to the SDK.
            contentPage = page.loadTubeContentPage(channel?.channelData)
        }
        // Listeners are attached only when the SDK produced a content page; otherwise the wrapper
        // gets null and falls back to an empty Fragment.
        if (contentPage != null) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    // Each event converts the SDK item first, so listeners receive null when the
                    // item or its tubeData is missing.
                    this@DramaKSLoader.contentListener?.onPageEnter(toDrama(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageLeave(toDrama(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPagePause(toDrama(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageResume(toDrama(item))
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDrama(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    // The SDK's what and extra error codes are passed through unchanged.
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDrama(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDrama(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDrama(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDrama(item))
                }
            })
        }
        // The wrapper is returned even when contentPage is null, so callers always get a Page.
        return ContentPageWrapper(contentPage)
    }

    private class ContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.Page {
        override fun getFragment(): Fragment {
            // Without an SDK page a new empty Fragment is created on each call.
            return page?.fragment ?: Fragment()
        }

        override fun onBackPressed(): Boolean {
            // Reports the back press as not handled when there is no SDK page.
            return page?.onBackPressed() ?: false
        }
    }

    fun createContentPage(
        context: Context,
        posId: Long,
        channel: ContentPage?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // Unlike createChannelPage, this goes through the cached tube page, which is built with
        // zero free and zero unlock episodes.
        val page = obtainTubePage(context, posId)
        this.contentListener = contentListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        var contentPage: KsContentPage? = null
        if (page != null) {
            contentPage = page.loadTubeContentPage(channel?.channelData)
        }
        if (contentPage != null) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageEnter(toDrama(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageLeave(toDrama(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPagePause(toDrama(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageResume(toDrama(item))
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDrama(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDrama(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDrama(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDrama(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDrama(item))
                }
            })
        }
        // ContentPageHolder behaves like ContentPageWrapper: an empty Fragment and an unhandled
        // back press when contentPage is null.
        return ContentPageHolder(contentPage)
    }

    /**
     * The context argument plays no part in building the page; the user id comes from
     * ComponentManager when the page is first built.
     */
    private fun obtainTubePage(context: Context, posId: Long): KsTubePage? {
        if (tubePage != null) {
            // Once cached, the page is returned without looking at posId, so one loader serves a
            // single position id.
            return tubePage
        }
        val scene = KsScene.Builder(posId).build()
        // If the SDK returns null, nothing is cached and the next call tries to load the page
        // again.
        tubePage = KsAdSDK.getLoadManager().loadTubePage(
            scene,
            KSTubeParam.obtain()
                .setFreeEpisodeCount(0)
                .setUnlockEpisodeCount(0)
                .setShowTitleBar(false)
                .setUserId(ComponentManager.getInstance().getUser().getUserId())
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        )
        return tubePage
    }

    fun requestTubes(
        context: Context,
        posId: Long,
        page: Int,
        pageSize: Int,
        callBack: ((List<ContentPage>) -> Unit)?
    ) {
        val tubePage = obtainTubePage(context, posId)
        // Returns without invoking the callback when no tube page could be loaded, so waiting
        // callers, including the paging loop, get no answer.
        if (tubePage == null) {
            return
        }
        tubePage.requestTube(
            page, pageSize,
            object : KSTubeLoadListener {
                override fun onError(code: Int, msg: String) {
                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    )
                    // Errors are delivered as an empty list, which callers such as
                    // requestAllDramas read as the last page.
                    callBack?.invoke(mutableListOf())
                }

                override fun onSuccess(tubeResult: KSTubeResult) {
                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                    )
                    val tubeList = tubeResult.tubeList
                    if (tubeList == null) {
                        callBack?.invoke(mutableListOf())
                    } else {
                        // Entries that convert to null are dropped, so the list can be shorter
                        // than what the SDK returned.
                        callBack?.invoke(tubeList.mapNotNull { toChannelDrama(it) })
                    }
                }
            }
        )
    }

    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        interactListener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.Page {
        // Only the first call's counts are used; later calls keep the stored parameters.
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(ComponentManager.getInstance().getUser().getUserId())
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // The SDK page receives an adapter that holds this loader, so block and ad decisions
        // follow whichever interactListener is current.
        page?.setPageInteractListener(TubeInteractAdapter(interactListener, this))
        return TubePageHolder(page)
    }

    private class TubeInteractAdapter(
        private val listener: GZKsContentPage.TubeInteractListener,
        private val loader: DramaKSLoader
    ) : KsTubePage.InteractListener {

        /**
         * Channel clicks go to the listener passed to createTubePage, not to the loader's stored
         * listener.
         */
        override fun onTubeChannelClick(ksTubeChannelData: KSTubeChannelData?) {
            listener.onTubeChannelClick(toChannelDrama(ksTubeChannelData))
        }

        override fun isNeedBlock(contentItem: KsContentPage.ContentItem?): Boolean {
            // Answers false, meaning do not block, when no interact listener is registered.
            return loader.interactListener?.isNeedBlock(toDrama(contentItem)) ?: false
        }

        override fun showAdIfNeeded(
            activity: Activity?,
            contentItem: KsContentPage.ContentItem?,
            rewardCallback: KsTubePage.RewardCallback?
        ) {
            // With no interact listener nothing happens, so the SDK's reward callback is never
            // called back.
            loader.interactListener?.showAdIfNeeded(
                activity,
                toDrama(contentItem),
                RewardCallbackAdapter(rewardCallback)
            )
        }

        /**
         * Passes reward results from the app listener back to the SDK callback unchanged, and does
         * nothing if that callback is null.
         */
        private class RewardCallbackAdapter(private val callback: KsTubePage.RewardCallback?) :
            GZKsContentPage.InteractListener.RewardCallback {
            override fun onRewardArrived() {
                callback?.onRewardArrived()
            }

            override fun onRewardFail(nextStep: Int) {
                callback?.onRewardFail(nextStep)
            }
        }
    }

    private class ContentPageHolder(private val page: KsContentPage?) : GZKsContentPage.Page {
        override fun getFragment(): Fragment {
            return page?.fragment ?: Fragment()
        }

        override fun onBackPressed(): Boolean {
            return page?.onBackPressed() ?: false
        }
    }

    private class TubePageHolder(private val page: KsTubePage?) : GZKsContentPage.Page {
        override fun getFragment(): Fragment {
            return page?.fragment ?: Fragment()
        }

        override fun onBackPressed(): Boolean {
            return page?.onBackPressed() ?: false
        }
    }

    /**
     * Clearing stops event delivery from all pages created earlier, since they read these fields
     * at event time; the pages themselves stay alive.
     */
    fun clearListeners() {
        contentListener = null
        videoListener = null
        interactListener = null
    }

    fun pausePlayer() {
        // Acts on the SDK's current player as a whole, not on a page from this loader.
        KsAdSDK.pauseCurrentPlayer()
    }

    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    fun requestDramasByIds(
        context: Context,
        posId: Long,
        ids: MutableList<Long>,
        callBack: ((List<ContentPage>) -> Unit)?
    ) {
        // As with requestTubes, the callback is not invoked when no tube page is available.
        val tubePage = obtainTubePage(context, posId)
        if (tubePage == null) {
            return
        }
        tubePage.requestTube(ids, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg)
                // Errors are delivered as an empty list, which requestKSDrama turns into null.
                callBack?.invoke(mutableListOf())
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult)
                val tubeList = tubeResult.tubeList
                // On success with a null tubeList, or with no callback, nothing is delivered.
                if (tubeList != null && callBack != null) {
                    val result = mutableListOf<ContentPage>()
                    tubeList.forEach {
                        val d = toChannelDrama(it)
                        if (d != null) {
                            result.add(d)
                        }
                    }
                    callBack.invoke(result)
                }
            }
        })
    }

}
