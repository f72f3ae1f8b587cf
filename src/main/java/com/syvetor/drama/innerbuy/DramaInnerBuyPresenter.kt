/*
 * Runs an in-app purchase screen: it passes the commodity list to the view, builds a looping drama
 * carousel, starts payments and then polls member state before reporting the order result.
 * Carousel data comes from DataCenter's carousel list. For the primary source type it goes through
 * a progress-detail lookup keyed by drama id, and it ends as a list padded with two items at each
 * end plus the index to center on. After a successful payment, a 500 ms interval keeps refreshing
 * until a refresh succeeds or refreshCount reaches maxRefreshCount. The view is nulled in destroy,
 * so every callback uses a safe call.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DramaBadgeManager
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.ThreadUtils2

/**
 * Presenter for inner-buy purchase flow.
 * Handles commodity list, drama list, pay → poll order → callback.
 */
class DramaInnerBuyPresenter(var view: InnerBuyCallback?) : BasePresenter {

    val configKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val maxRefreshCount = 3

    /**
     * Counts finished refresh attempts across interval ticks and is compared with maxRefreshCount
     * to end polling.
     */
    private var refreshCount = 0
    /**
     * Kept so a new poll can cancel the previous one and a finished poll can stop itself.
     */
    private var refreshDisposable: Disposable? = null

    /** Fetch commodity list from InnerPay. */
    fun requestGoodsList() {
        // A null list becomes an empty list, so the view always receives a non-null list.
        InnerPay.innerPay.queryCommodityList { list ->
            view?.goodsListCallback(list ?: emptyList())
        }
    }

    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas { list ->
            if (list == null || list.isEmpty()) {
                // A null or empty carousel is reported as an empty list centered at index 0.
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }

            // Only non-empty ids are collected, and they drive the detail request.
            val ids = ArrayList<String>()
            for (drama in list) {
                if (!TextUtils.isEmpty(drama.id)) {
                    ids.add(drama.id)
                }
            }

            // The primary source with at least one id goes through the detail lookup; any other
            // case wraps the raw carousel list.
            DataCenter.getInstance().dramaSourceType { sourceType ->
            if (sourceType == DataCenter.SOURCE_TYPE_PRIMARY && ids.isNotEmpty()) {
                // Source type 1: load progress details for the ids and match them by drama id
                DataCenter.getInstance().requestDramaDetail(ids) { progressList ->
                    val progressItems = ArrayList<DramaProgress>()
                    val hasDetail = progressList != null && progressList.isNotEmpty()

                    for (drama in list) {
                        if (TextUtils.isEmpty(drama.id)) {
                            // No id to match: build the item from the drama itself
                            progressItems.add(DramaBadgeManager.buildDramaProgress(sourceType, drama))
                        } else {
                            // Add the progress entry whose drama id matches, if any
                            if (hasDetail) {
                                // Only the first progress entry whose gzdpDrama dramaId string
                                // equals the drama id is taken, so dramas without a match are
                                // dropped and progressItems can be shorter than list.
                                for (p in progressList!!) {
                                    if (p != null && drama.id == p.gzdpDrama?.dramaId.toString()) {
                                        progressItems.add(p)
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // Wrap-around: head=[N-2,N-1], tail=[0,1]
                    val wrapped_list = ArrayList<DramaProgress>()
                    val size = progressItems.size
                    // Example: [A,B,C] becomes [B,C,A,B,C,A,B] with size 7, and [A,B] becomes
                    // [A,B,A,B,A,B]. Lists of 0 or 1 items are passed unpadded.
                    if (size >= 2) {
                        wrapped_list.add(progressItems.get(size - 2))
                        wrapped_list.add(progressItems.get(size - 1))
                        wrapped_list.addAll(progressItems)
                        wrapped_list.add(progressItems.get(0))
                        wrapped_list.add(progressItems.get(1))
                    } else {
                        wrapped_list.addAll(progressItems)
                    }

                    var centerDramaId = ""
                    var centerDramaName = ""
                    // Only the first drama with center == 1 is used; if none is flagged, both
                    // values stay empty.
                    for (drama in list) {
                        if (drama.center == 1) {
                            centerDramaId = drama.id ?: ""
                            centerDramaName = drama.dramaName ?: ""
                            break
                        }
                    }
                    var center = 0
                    val wrappedSize = wrapped_list.size
                    var wi = 0
                    for (p in wrapped_list) {
                        // Size 6 or more means padding was applied, so only the real copies can
                        // match. For size 7 that is indices 2 to 4. A match is by drama id or by
                        // lastViewText equal to the name, the first match wins, and no match
                        // leaves center at 0.
                        val isCenter = if (wrappedSize >= 6) {
                            (wi > 1) && (wi < wrappedSize - 2) &&
                                (p.dramaId().toString() == centerDramaId || p.lastViewText() == centerDramaName)
                        } else {
                            p.dramaId().toString() == centerDramaId || p.lastViewText() == centerDramaName
                        }
                        if (isCenter) {
                            center = wi
                            break
                        }
                        wi++
                    }

                    view?.carouselDramasCallback(wrapped_list, center)
                }
            } else {
            // Otherwise use the carousel dramas directly
            // Wrap-around: head=[N-2,N-1], tail=[0,1]
            val wrapped_list = ArrayList<UserInfo.ConfigInfo.RecommendDrama>()
            val size = list.size
            if (size >= 2) {
                wrapped_list.add(list.get(size - 2))
                wrapped_list.add(list.get(size - 1))
                wrapped_list.addAll(list)
                wrapped_list.add(list.get(0))
                wrapped_list.add(list.get(1))
            } else {
                wrapped_list.addAll(list)
            }

            // The last matching position is used as the center
            var active_center = 0
            val wrappedSize = wrapped_list.size
            var wi2 = 0
            for (drama in wrapped_list) {
                // Same index rule as the detail branch, but without a break the last flagged drama
                // becomes the center.
                val isCenter = if (wrappedSize >= 6) {
                    drama.center == 1 && (wi2 > 1) && (wi2 < wrappedSize - 2)
                } else {
                    drama.center == 1
                }
                if (isCenter) {
                    active_center = wi2
                }
                wi2++
            }

            // The padded dramas are turned into view items by DramaBadgeManager using the source
            // type.
            view?.carouselDramasCallback(DramaBadgeManager.buildItemList(sourceType, wrapped_list), active_center)
            }
            }// end getSourceType callback
    }
    }

    fun purchaseCommodity(activity: Activity, payType: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // The first callback receives the order id and starts polling; the second reports failure
        // on the main thread.
        InnerPay.innerPay.startPay(activity, payType, payMode, {orderId ->
            startRefreshMemberUserTimber(orderId) }, { orderId ->
            ThreadUtils2.postToMain{
                view?.orderWithCommodityCallback(false, orderId)
            }
        })
    }


    fun startRefreshMemberUserTimber(value: String?) {
        // Disposes any earlier poll so only one interval runs at a time.
        refreshDisposable?.dispose()

        // Each 500 ms tick on the io scheduler starts another refresh without waiting for earlier
        // ones to return.
        refreshDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe{ _ ->
                DataCenter.getInstance().refreshWithShortDelay { success ->
                    refreshCount++
                    if (success || refreshCount >= maxRefreshCount) {
                        refreshDisposable?.dispose()
                        // The view is called on the main thread because the subscription runs on
                        // io.
                        ThreadUtils2.postToMain {
                            view?.orderWithCommodityCallback(success, value)
                        }
                    }
                }
            }
    }

    override fun destroy() {
        // With view null, later purchase and carousel callbacks do nothing.
        view = null
    }

    override fun pause() {
    }

    override fun resume() {
    }
}
