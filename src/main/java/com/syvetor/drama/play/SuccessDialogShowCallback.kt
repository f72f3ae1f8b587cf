/*
 * Sets up and shows the ticket-success dialog once it is known whether the balance can be
 * withdrawn. From the statistics, the p1 flag and the withdraw guide test value, it decides
 * whether the balance animation plays at once. It then wires dismiss and confirm actions that
 * share that decision, posts PlayStatus(0), tracks the popup and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

internal class SuccessDialogShowCallback(private val userStatisticalData: UserInfo.UserStatistics,private val withdrawGuideTest:Int,private val movieTicketBalanceBean: UserProfile,private val successMovieTicketDramaDialog: BaseRedPocketDialog,private val activity: DramaPlayActivity,private val episode:DramaProgress.Episode): Callback2<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        // A Ref.BooleanRef rather than a local var, so the dismiss and confirm actions built below
        // hold the same mutable flag.
        val showBalanceAnimation = Ref.BooleanRef()
        // Users with at most one ticket grant in withdraw guide test 3 see the balance animation right away
        if (userStatisticalData.totalAddTicketTimes <= 1) {
            // Example: totalAddTicketTimes of 0 or 1, with p1 true and test value 3, sets the
            // flag; test value 2, or two earlier grants, leaves it false.
            if (p1 && withdrawGuideTest == 3) {
                showBalanceAnimation.element = true
                movieTicketBalanceBean.hasNewTask = true
            }
        }
        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean
        val balanceAnimationCallback = BalanceAnimationCallback(activity,movieTicketBalanceBean,episode)
        val matchesTertiaryTag = UserGroupTestManager.getInstance().matchesTertiaryTag()
        successMovieTicketDramaDialog.dismissCallback = WithdrawGuideAnimationEndAction(activity,matchesTertiaryTag,showBalanceAnimation,episode,movieTicketBalanceBean,balanceAnimationCallback)
        successMovieTicketDramaDialog.confirmCallback =
            DefaultAnimationEndAction(showBalanceAnimation,activity,matchesTertiaryTag,episode,movieTicketBalanceBean,balanceAnimationCallback)
        // PlayStatus(0) goes out before the dialog shows, the opposite of the PlayStatus(1) posted
        // on the other callbacks' fallback paths.
        EventBus.getDefault().post(PlayStatus(0))
        DramaEventTracker.trackPopupOnlyEvent(
            activity.dramaItem, activity.moduleName,activity.moduleOrder, activity.searchKeywords, if(matchesTertiaryTag) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        successMovieTicketDramaDialog.show()
        if (showBalanceAnimation.element) {
            activity.dramaBalanceView.startAnimation(
                activity.flAni,
                null,
                null,
                movieTicketBalanceBean
            )
            DramaPopTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
    }

}
