/*
 * Sets up and shows the movie-ticket success dialog from a withdrawal-guide experiment value and a
 * boolean result. It derives two BooleanRef flags and stores the balance bean on the dialog. It
 * installs WithdrawGuideDismissCallback and ReceiveAward1SuccessISeeCallback, which share those
 * flags and one MovieTicketBalanceAnimCallback. It then posts PlayStatus(0) and shows the dialog.
 * The flags must be final before show, because both button handlers read them.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

/**
 * 根据提现引导实验配置并展示弹窗
 */
internal class WithdrawGuideCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val playActivity: DramaPlayActivity
) : Callback2<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // This default comes from the red-pocket type, and guide value 2 overrides it below.
        movieTicketBalanceBean.hasSigned =
            UserUtil.getRedPocketType() == 2

        val isWithdrawGuideTest2 = Ref.BooleanRef()
        isWithdrawGuideTest2.element = false
        val isWithdrawGuideTest = Ref.BooleanRef()
        isWithdrawGuideTest.element = false
        // With result false, both flags stay false whatever withdrawGuideTest is. With result
        // true, value 2 sets both flags, 1 or 3 sets only isWithdrawGuideTest, and 0 sets neither.
        if (result) {
            when (withdrawGuideTest) {
                1, 2, 3 -> {
                    isWithdrawGuideTest.element = true
                }
            }

            if (withdrawGuideTest == 2) {
                isWithdrawGuideTest2.element = true

                // 提现引导实验2
                movieTicketBalanceBean.hasSigned = false
                movieTicketBalanceBean.hasSigned = false
                movieTicketBalanceBean.hasNewTask = true

            }
        }

        // The bean is assigned after the guide overrides, so under value 2 the dialog gets
        // hasSigned false and hasNewTask true.
        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean
        val successMovieTicketDramaDialogRunnable = MovieTicketBalanceAnimCallback(playActivity, movieTicketBalanceBean)
        successMovieTicketDramaDialog.dismissCallback =
            WithdrawGuideDismissCallback(playActivity, isWithdrawGuideTest2, isWithdrawGuideTest,
                successMovieTicketDramaDialogRunnable)
        successMovieTicketDramaDialog.confirmCallback =
            ReceiveAward1SuccessISeeCallback(isWithdrawGuideTest2, playActivity, isWithdrawGuideTest, successMovieTicketDramaDialogRunnable)

        EventBus.getDefault()
            .post(PlayStatus(0))

        DramaEventTracker.trackPopupOnlyEvent(
            playActivity.dramaItem, playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // Guide value 2 animates the balance as soon as the dialog is shown, with no start or end
        // positions, which is why both button handlers skip the animation callback in that case.
        if (isWithdrawGuideTest2.element) {
            DramaPopTracker.trackPopEvent(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), playActivity.dramaItem
            )
            playActivity.dramaBalanceView.startAnimation(
                playActivity.flAni,
                null,
                null,
                movieTicketBalanceBean
            )
        } else if(isWithdrawGuideTest.element){
            DramaPopTracker.trackPopEvent(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), playActivity.dramaItem
            )

        }
    }
}
