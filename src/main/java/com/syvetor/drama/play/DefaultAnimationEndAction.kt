/*
 * Decides what happens when an animation ends, based on the shared isWithdrawGuideTest3 flag as
 * read at call time. Both branches record a popup-click event whose label depends on
 * unLockDramaDialogOptimizeGroup. When the flag is set, it also records a button click, stores the
 * episode and profile on the activity, and messages the web float window. Otherwise it hands the
 * two points to successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.BinaryFunction
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

internal class DefaultAnimationEndAction(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaProgress.Episode,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialogRunnable: BinaryFunction<IntArray?, IntArray?, Unit>
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        // The flag is a Ref.BooleanRef, so it can change after this object is built; only its
        // value when invoke runs counts.
        if (isWithdrawGuideTest3.element) {
            DramaEventTracker.trackPopupClickEvent(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaPopTracker.trackPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem
            )
            // The episode and profile are kept on the activity so they outlive this callback once
            // control passes to the float window.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // Sends message 3 with argument 0 and the current dramaId; p1 and p2 play no part on
            // this branch.
            DramaCommonWebView.floatWindow.onMessage(3, 0, activity.dramaId)
        } else {
            DramaEventTracker.trackPopupClickEvent(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only this branch forwards the animation points to the delegate.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }
}
