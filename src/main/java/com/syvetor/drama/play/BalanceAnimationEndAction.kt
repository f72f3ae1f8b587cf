/*
 * Dismiss callback of the success dialog: it posts PlayStatus(1) and then starts the balance
 * animation between the two given points, staying on the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import unnamed.BinaryFunction

internal class BalanceAnimationEndAction(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile,
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(point1: IntArray?, point2: IntArray?) {
        EventBus.getDefault().post(PlayStatus(1))
        // Unlike BalanceAnimationDelayedExitAction, nothing here navigates away or finishes the
        // activity.
        activity.dramaBalanceView.startAnimation(activity.flAni, point1, point2, movieTicketBalanceBean)
    }
}
