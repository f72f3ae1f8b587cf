/*
 * Reacts to the success dialog closing by animating the ticket balance, then starting the
 * withdrawal check whose answer goes to MovieTicketWithdrawCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserProfile
import unnamed.BinaryFunction

internal class MovieTicketBalanceAnimCallback(
    private val playActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(fromPos: IntArray?, toPos: IntArray?) {
        playActivity.dramaBalanceView.startAnimation(
            playActivity.flAni, fromPos, toPos,
            movieTicketBalanceBean
        )
        // The check starts only after the animation call has been issued, and its boolean drives
        // MovieTicketWithdrawCallback.
        DataCenter.getInstance()
            .isLotteryAndLevelWithdraw(MovieTicketWithdrawCallback(movieTicketBalanceBean, playActivity))
    }
}
