/*
 * Animation-end handler for the withdraw-guide path. It always records the popup-click event,
 * labeled by unLockDramaDialogOptimizeGroup, then branches on the shared isWithdrawGuideTest3
 * flag. When the flag is set, it records a button click, posts PlayStatus(1) and requests the
 * user's movie tickets through the presenter. When the flag is clear, it hands the two points to
 * successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BinaryFunction
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

internal class WithdrawGuideAnimationEndAction(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaProgress.Episode,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialogRunnable: BinaryFunction<IntArray?, IntArray?, Unit>
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        // The click event is recorded before the branch, so it is logged once on both paths.
        DramaEventTracker.trackPopupClickEvent(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The flag is read at call time through the BooleanRef. Compared with
        // DefaultAnimationEndAction, the set branch here requests tickets directly instead of
        // storing state on the activity and messaging the float window.
        if (isWithdrawGuideTest3.element) {
            DramaPopTracker.trackPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem
            )
            EventBus.getDefault().post(PlayStatus(1))
            activity.presenter.requestUserMovieTicket(
                episode,
                movieTicketBalanceBean,
            )
        } else {
            // p1 and p2 reach the delegate unchanged only on this branch; the flag-set branch does
            // not use them.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }
}
