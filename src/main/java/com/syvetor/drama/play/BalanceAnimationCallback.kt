/*
 * Receives two int arrays and passes them unchanged to the balance view's animation in the
 * activity's flAni container, then asks DataCenter about lottery and level withdrawal, continuing
 * in WithdrawCheckCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import unnamed.BinaryFunction

internal class BalanceAnimationCallback(private val activity:DramaPlayActivity,private val movieTicketBalanceBean: UserProfile,private val episode:DramaProgress.Episode): BinaryFunction<IntArray?, IntArray?, Unit>{

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        activity.dramaBalanceView.startAnimation(
            activity.flAni,
            p1,
            p2,
            movieTicketBalanceBean
        )
        // The withdraw check is requested right after startAnimation returns, carrying the same
        // profile and episode forward.
        DataCenter.getInstance()
            .isLotteryAndLevelWithdraw(WithdrawCheckCallback(movieTicketBalanceBean,activity,episode))
    }

}
