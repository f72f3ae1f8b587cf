/*
 * Runs once the success dialog is ready and passes it, with the balance bean and the activity, to
 * the withdrawal-guide experiment check; nothing is shown here.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

internal class SuccessDialogReadyCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val playActivity: DramaPlayActivity
) : Callback2<BaseRedPocketDialog, Unit> {
    override fun invoke(successMovieTicketDramaDialog: BaseRedPocketDialog) {
        // 获取提现引导实验配置
        UserUtil.checkNeedShowRedPocket(
            WithdrawGuideCheckCallback(
                movieTicketBalanceBean,
                successMovieTicketDramaDialog,
                playActivity
            )
        )
    }
}
