/*
 * Called with the success dialog once it exists; it fetches user statistics from DataCenter and
 * passes the dialog, profile and episode to UserStatisticsCallback, which continues the chain.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import unnamed.Callback2

internal class SuccessDialogCallback(private val movieTicketBalanceBean: UserProfile,private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode): Callback2<BaseRedPocketDialog, Unit>{

    override fun invoke(p1: BaseRedPocketDialog) {
         DataCenter.getInstance()
            .requestUserStatisticalData(
                UserStatisticsCallback(movieTicketBalanceBean,p1,activity,episode)
            )
    }

}
