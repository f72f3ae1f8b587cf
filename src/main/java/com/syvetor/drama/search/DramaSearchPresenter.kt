/*
 * Backs a drama search screen by keeping search history in DailyStateStore, running tip and full
 * searches through DataCenter with analytics tracking, and loading recommendation lists. Every
 * result is pushed to an optional SearchCallback. History reads and tip searches are held as Rx
 * subscriptions, which destroy disposes before it drops the callback so that late results go
 * nowhere.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AnalyticsTracker
import unnamed.BasePresenter
import unnamed.DailyStateStore
import unnamed.ThreadUtils2

class DramaSearchPresenter(callback: SearchCallback? = null) : BasePresenter {

    private var callback: SearchCallback? = callback
    private var recordDisposable: Disposable? = null
    private var tipDisposable: Disposable? = null

    override fun pause() {
    }

    override fun resume() {
    }

    fun loadSearchRecords() {
        // Reads the stored list on an IO thread and delivers it on the main thread; only one item
        // is emitted and the stream never completes.
        recordDisposable =
            Observable.create<List<String>> { emitter -> emitter.onNext(DailyStateStore.getStringList()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t -> callback?.searchRecordListCallback(t) }
    }

    fun saveRecords(records: List<String>) {
        // Replaces the stored list as a whole in the background, so callers must pass the full
        // history and not just a new entry.
        ThreadUtils2.runInBackground {
            DailyStateStore.setStringList(records)
        }
    }

    fun clearRecords() {
        ThreadUtils2.runInBackground {
            DailyStateStore.setStringList(emptyList())
        }
    }

    fun searchTips(key: String) {
        // Disposing the previous tip stream drops its pending emission, so a slower answer for an
        // older key cannot overwrite the tips for the newest key.
        tipDisposable?.dispose()
        if (key.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
        } else {
            AnalyticsTracker.trackSearchClick(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tipDisposable = Observable.create<List<DramaProgress>> { emitter ->
                DataCenter.instance.searchDrama(key) { tips ->
                    emitter.onNext(tips)
                }
            }.subscribe() { tips ->
                AnalyticsTracker.trackSearchResult(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()), tips.size)
                callback?.searchDramaTipCallback(tips)
            }
        }
    }

    fun searchDrama(key: String, source: String) {
        if (key.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            AnalyticsTracker.trackSearchClick(key, source)
            // This search is not held as a Disposable, so its result can still arrive after
            // destroy; the nulled callback then discards it.
            DataCenter.instance.searchDrama(key) { tips ->
                AnalyticsTracker.trackSearchResult(key, source, tips.size)
                callback?.searchDramaResultCallback(tips)
            }
        }
    }

    fun loadRecommendDramas() {
        DataCenter.instance.loadDramaList({
            callback?.allSeeDramaListCallback(it)
        }, {
            callback?.guestYouLikeDramaListCallback(it)
        })
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        callback = null
    }
}
