/*
 * Branches on the boolean from DataCenter's lottery and level withdrawal check: true looks up the
 * current maximum withdrawal info for the balance, false just posts PlayStatus(1).
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2

internal class MovieTicketWithdrawCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val playActivity: DramaPlayActivity
) : Callback2<Boolean, Unit> {
    override fun invoke(hasGrabbedFlake: Boolean) {
        if (hasGrabbedFlake) {
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(
                movieTicketBalanceBean,
                UpLevelDialogCallback(playActivity)
            )
        } else {
            // This is the same PlayStatus(1) that the dialog close paths post.
            EventBus.getDefault().post(PlayStatus(1))
        }
    }
}
