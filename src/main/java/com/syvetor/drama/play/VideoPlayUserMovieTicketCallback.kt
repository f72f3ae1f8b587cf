/*
 * Given the user's statistics, tracks the current drama item only when the user's totalViewEpisode
 * count is zero.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import unnamed.DramaPopTracker

internal class VideoPlayUserMovieTicketCallback(private val activity: DramaPlayActivity) : (UserInfo.UserStatistics) -> Unit {
    override fun invoke(userStatisticalData: UserInfo.UserStatistics) {
        if (userStatisticalData.totalViewEpisode == 0) {
            DramaPopTracker.trackDramaItem(activity.dramaItem)
        }
    }

}
