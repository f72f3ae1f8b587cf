/*
 * Handles the withdraw-guide group check result after a movie ticket could not be used. It may log
 * a pop-button click, then posts PlayStatus(1) on the default EventBus and resumes red-packet
 * scanning. It then logs a popup click with the activity's module name, order and search keywords,
 * and finally reports the failed reward for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

internal class CanNotUserMovieTicketRewardCallback(private val userStatisticalData: UserInfo.UserStatistics, private val activity:
DramaPlayActivity, private val unLockEpisode: DramaProgress.Episode) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The button click is logged only when the check succeeded and the user has never added a
        // ticket, that is when totalAddTicketTimes is zero.
        if (success && userStatisticalData.totalAddTicketTimes == 0) {
            DramaPopTracker.trackPopButtonClick(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        EventBus.getDefault().post(PlayStatus(1))
        activity.resumeScanRedPacked()

        val drama = activity.dramaItem
        val activity = activity
        DramaEventTracker.trackPopupClickEvent(
            drama,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // This runs last, after both tracking calls and the resume.
        activity.dramaRewardArrivedFail(unLockEpisode)
    }

}
