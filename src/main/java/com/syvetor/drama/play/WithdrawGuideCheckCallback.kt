package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import unnamed.Callback3

internal class WithdrawGuideCheckCallback(private val userStatisticalData:UserInfo.UserStatisticalData,private val movieTicketBalanceBean: UserProfile,private val successMovieTicketDramaDialog: BaseRedPocketDialog,private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode): Callback3<Boolean, Int, Int, Unit>{
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        DataCenter.getInstance().currentBalanceCouldWithDraw(SuccessDialogShowCallback(userStatisticalData,p3,movieTicketBalanceBean,successMovieTicketDramaDialog,activity,episode))
    }

}
