/*
 * Receives the maximum withdraw info for the up-level dialog. Null info skips the dialog: playback
 * status 1 is posted and, when an episode is known, tickets are requested again. Otherwise the
 * dialog's close and I-see actions are chosen by whether both the episode and the profile are
 * present. The info is then loaded and the show runnable is rescheduled.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.ThreadUtils2

/**
 * 升级弹窗的提现信息回调；带集数时关闭或点“我知道了”后重新检查观影券
 */
internal class UpLevelDialogCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.Episode? = null,
    private val movieTicketBalanceBean: UserProfile? = null
) : Callback2<UserInfo.WithdrawInfo?, Unit> {
    override fun invoke(p1: UserInfo.WithdrawInfo?) {
        if (p1 == null) {
            EventBus.getDefault().post(PlayStatus(1))
            episode?.let { activity.presenter.requestUserMovieTicket(it, movieTicketBalanceBean) }
        } else {
            if (episode != null && movieTicketBalanceBean != null) {
                activity.upLevelDramaDialog.closeRunnable = SuccessDialogResultAction(activity, episode, movieTicketBalanceBean)
                activity.upLevelDramaDialog.iSeeRunnable = ISeeClickCallback(activity, episode, movieTicketBalanceBean)
            } else {
                activity.upLevelDramaDialog.closeRunnable = SuccessDialogCloseCallback(activity)
                activity.upLevelDramaDialog.iSeeRunnable = SuccessDialogISeeCallback(activity)
            }
            activity.upLevelDramaDialog.refreshWithdrawInfo(p1)
            // Removing before posting leaves only one pending show: two results within 800 ms
            // display the dialog once, 800 ms after the later one.
            ThreadUtils2.removeCallbacks(activity.upLevelDramaDialogRunnable)
            ThreadUtils2.postDelayed(activity.upLevelDramaDialogRunnable, 800)
        }
    }
}
