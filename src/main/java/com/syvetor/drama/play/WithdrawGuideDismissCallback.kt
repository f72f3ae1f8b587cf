/*
 * Handles dismissal of the movie-ticket success dialog and follows
 * ReceiveAward1SuccessISeeCallback branch for branch, using the same shared flags. When
 * WithdrawGuideCallback has set the flag for guide value 2, the dismissal goes to the web float
 * window. Otherwise a click is recorded, and a pop button event is added when isWithdrawGuideTest
 * is set. The balance animation callback then runs, and it in turn starts the withdrawal check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.BinaryFunction
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

/**
 * 弹窗关闭回调
 */
internal class WithdrawGuideDismissCallback(
    private val playActivity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: BinaryFunction<IntArray?, IntArray?, Unit>
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isWithdrawGuideTest2.element) {
            DramaEventTracker.trackPopupClickEvent(
                playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaPopTracker.trackPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                playActivity.dramaItem
            )
            // The animation callback is skipped because the balance already animated when the
            // dialog was shown with this flag set.
            DramaCommonWebView.floatWindow.onMessage(2, 1, playActivity.dramaId)
        } else {
            DramaEventTracker.trackPopupClickEvent(
                playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            if (isWithdrawGuideTest.element) {
                DramaPopTracker.trackPopButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
                )
            }
            // The positions are forced to null and p1 and p2 are ignored, so on dismissal the
            // balance animation gets no start or end points.
            successMovieTicketDramaDialogRunnable(null, null)
        }
    }
}
