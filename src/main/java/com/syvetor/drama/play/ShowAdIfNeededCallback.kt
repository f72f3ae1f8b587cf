/*
 * When enabled, grants the episode reward directly with no bean. Otherwise, it shows a loading
 * indicator with empty text and asks the presenter for a movie ticket for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

internal class ShowAdIfNeededCallback(private val activity: DramaPlayActivity, private val episode: DramaProgress.Episode) :
    (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        if (enable) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.showLoading("")
            activity.presenter.requestUserMovieTicket(episode, null)
        }
    }
}
