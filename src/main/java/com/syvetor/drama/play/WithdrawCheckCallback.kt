/*
 * Continues after the balance animation. When the lottery and level withdrawal check passes,
 * DataCenter looks up the current maximum withdraw info for the up-level dialog. Otherwise
 * playback status 1 is posted and tickets for the episode are requested again.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2

internal class WithdrawCheckCallback(private val movieTicketBalanceBean: UserProfile,private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode) : Callback2<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        if (p1) {
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(
                movieTicketBalanceBean,
                UpLevelDialogCallback(activity,episode,movieTicketBalanceBean)
            )
        } else {
            EventBus.getDefault().post(PlayStatus(1))
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        }
    }

}
