/*
 * Receives user statistics and asks UserUtil whether a red pocket should show, passing a
 * WithdrawGuideCheckCallback that carries the statistics and episode so it takes the
 * SuccessDialogShowCallback branch.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

internal class UserStatisticsCallback(private val movieTicketBalanceBean: UserProfile,private val successMovieTicketDramaDialog: BaseRedPocketDialog,private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode) : Callback2<UserInfo.UserStatistics, Unit>{
    override fun invoke(p1: UserInfo.UserStatistics) {
        UserUtil.checkNeedShowRedPocket(WithdrawGuideCheckCallback(movieTicketBalanceBean,successMovieTicketDramaDialog,activity,p1,episode))
    }

}
