/*
 * Receives the user's statistics and runs the withdraw-guide group check. Its result goes to
 * CanNotUserMovieTicketRewardCallback, which still needs these statistics to decide whether to log
 * the button click.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserUtil

internal class CanNotUserMovieTicketStatCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaProgress.Episode) : (UserInfo.UserStatistics) -> Unit {
    override fun invoke(userStatisticalData: UserInfo.UserStatistics) {
        UserUtil.checkWithdrawGuideGroup(
            CanNotUserMovieTicketRewardCallback(
                userStatisticalData,
                activity,
                unLockEpisode,
            ),
        )
    }
}
