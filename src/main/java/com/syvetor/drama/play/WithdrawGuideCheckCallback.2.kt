package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserProfile
import unnamed.TriFunction

internal class WithdrawGuideCheckCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val playActivity: DramaPlayActivity
) : TriFunction<Boolean, Int, Int> {
    override fun invoke(
        isFirstConnect: Boolean,
        canAdShow: Int,
        isWithdrawGuideTest: Int
    ) {
        DataCenter.getInstance().currentBalanceCouldWithDraw(
            WithdrawGuideCallback(
                movieTicketBalanceBean,
                isWithdrawGuideTest,
                successMovieTicketDramaDialog,
                playActivity
            )
        )
    }
}
