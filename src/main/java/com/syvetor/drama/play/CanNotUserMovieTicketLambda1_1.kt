/*
 * Handles the user statistics result for a ticket-ad unlock. It checks the withdraw guide group,
 * records click tracking, then shows an animated loading state and starts a ticket ad for the
 * episode to unlock. If the ad succeeds, loading is hidden. If it fails, an auto-hiding message is
 * shown and the episode's reward is reported as failed.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

class CanNotUserMovieTicketLambda1_1(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaProgress.Episode
) : Callback2<UserInfo.UserStatistics, Unit> {
    override fun invoke(userStatisticalData: UserInfo.UserStatistics) {
        UserUtil.checkWithdrawGuideGroup(object : Callback2<Boolean, Unit> {
            override fun invoke(currentIsGroup: Boolean) {
                // The pop button click is tracked only for group members who have never added a
                // ticket; for example, totalAddTicketTimes 0 is tracked and 1 is not.
                if (currentIsGroup && userStatisticalData.totalAddTicketTimes == 0) {
                    DramaPopTracker.trackPopButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                }
                DramaEventTracker.trackPopupClickEvent(
                    activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Without a drama item the flow stops after tracking, before any loading is shown
                // or any ad is requested.
                val dramaItem = activity.dramaItem ?: return
                activity.showLoadingWithAni()
                // The drama's total episode count is passed along with the episode being unlocked.
                activity.presenter.watchTicketAd(dramaItem, dramaItem.totalEpisodeNum(), unLockEpisode, object : Callback2<Boolean, Unit>{
                    override fun invoke(success: Boolean) {
                        if (success) {
                            activity.hideLoading()
                        } else {
                            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            activity.dramaRewardArrivedFail(unLockEpisode)
                        }
                    }
                })
            }
        })
    }
}
