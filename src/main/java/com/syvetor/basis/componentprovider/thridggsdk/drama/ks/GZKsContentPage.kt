package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * 快手短剧页面及其回调
 */
interface GZKsContentPage {

    /** 一个短剧页面（频道页、剧集页） */
    interface Page {
        fun getFragment(): Fragment

        fun onBackPressed(): Boolean
    }

    /** 剧集页的进入、离开、暂停、恢复 */
    interface ContentListener {
        /**
         * Every callback in these listeners takes a nullable drama, so check it before reading
         * tubeInfo or rawItem.
         */
        fun onPageEnter(drama: KsDramaData?)

        fun onPageLeave(drama: KsDramaData?)

        fun onPagePause(drama: KsDramaData?)

        fun onPageResume(drama: KsDramaData?)
    }

    /** 剧集视频的播放状态 */
    interface VideoListener {
        fun onVideoPlayCompleted(drama: KsDramaData?)

        fun onVideoPlayError(drama: KsDramaData?, what: Int, extra: Int)

        fun onVideoPlayPaused(drama: KsDramaData?)

        fun onVideoPlayResume(drama: KsDramaData?)

        fun onVideoPlayStart(drama: KsDramaData?)
    }

    /** 锁集检查与解锁广告 */
    interface InteractListener {
        fun isNeedBlock(drama: KsDramaData?): Boolean

        /**
         * activity and rewardCallback are both nullable, so check them before showing an ad or
         * reporting the result.
         */
        fun showAdIfNeeded(activity: Activity?, drama: KsDramaData?, rewardCallback: RewardCallback?)

        interface RewardCallback {
            fun onRewardArrived()

            fun onRewardFail(nextStep: Int)
        }
    }

    /** 频道页点击一部剧 */
    interface TubeInteractListener {
        /**
         * Receives a channel entry, not an episode, so it carries no episode position.
         */
        fun onTubeChannelClick(drama: ContentPage?)
    }
}
