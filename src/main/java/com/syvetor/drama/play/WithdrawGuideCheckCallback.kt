/*
 * Receives the red-pocket check result and asks DataCenter whether the current balance can be
 * withdrawn, choosing the next callback by which optional values were supplied.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile

/**
 * 提现引导实验配置回调：查可提现后展示兑换成功弹窗；带统计数据和集数时按提现引导实验 3 处理
 */
internal class WithdrawGuideCheckCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val activity: DramaPlayActivity,
    private val userStatisticalData: UserInfo.UserStatistics? = null,
    private val episode: DramaProgress.Episode? = null
) : (Boolean, Int, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        // p3 becomes the withdraw guide test value; with both statistics and episode present,
        // SuccessDialogShowCallback handles the result, otherwise WithdrawGuideCallback, which
        // gets no episode.
        DataCenter.getInstance().currentBalanceCouldWithDraw(
            if (userStatisticalData != null && episode != null) {
                SuccessDialogShowCallback(userStatisticalData, p3, movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode)
            } else {
                WithdrawGuideCallback(movieTicketBalanceBean, p3, successMovieTicketDramaDialog, activity)
            }
        )
    }
}
