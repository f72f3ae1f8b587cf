/*
 * This is the second step of the chain started by CanNotUserMovieTicketDataCallback. With the
 * user's statistics in hand, it runs the withdraw-guide group check and forwards the statistics,
 * the dialog flag and the episode to CanNotUserMovieTicketUnlockCallback, which picks the dialog
 * mode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil

internal class CanNotUserMovieTicketStatUnlockCallback(private val activity: DramaPlayActivity, private val showUnlockDialog: Boolean,
                                                       private val unLockEpisode: DramaProgress.Episode) : (UserInfo.UserStatistics) -> Unit {
    override fun invoke(userStatisticalData: UserInfo.UserStatistics) {
        UserUtil.checkWithdrawGuideGroup(
            CanNotUserMovieTicketUnlockCallback(
                userStatisticalData,
                activity,
                showUnlockDialog,
                unLockEpisode,
            ),
        )
    }
}
