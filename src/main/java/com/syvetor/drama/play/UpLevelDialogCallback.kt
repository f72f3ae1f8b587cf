package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.ThreadUtils

internal class UpLevelDialogCallback(private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode,private val movieTicketBalanceBean: UserProfile): Callback2<UserInfo.WithdrawInfo?, Unit>{
    override fun invoke(p1: UserInfo.WithdrawInfo?) {
        if (p1 == null) {
            EventBus.getDefault().post(PlayStatus(1))
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            activity.upLevelDramaDialog.setCloseRunnable(UpLevelCloseCallback(activity,episode,movieTicketBalanceBean))
            activity.upLevelDramaDialog.setISeeRunnable(ISeeClickCallback(activity,episode,movieTicketBalanceBean))
            activity.upLevelDramaDialog.refreshWithdrawInfo(p1)
            ThreadUtils.removeCallbacks(activity.upLevelDramaDialogRunnable)
            ThreadUtils.postDelayed(activity.upLevelDramaDialogRunnable, 800)
        }
    }

}
