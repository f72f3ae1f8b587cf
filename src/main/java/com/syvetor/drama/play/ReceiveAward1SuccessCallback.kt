/*
 * Handles a successful award claim. Each call logs a popup click. If the second withdraw-guide
 * flag is set, it logs a pop-button click and posts PlayStatus(1). Otherwise it logs a pop-button
 * click only when the first flag is set, then passes both int arrays to the success-dialog
 * callback.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import unnamed.BinaryFunction
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker

/**
 * The flags are Ref.BooleanRef holders, so invoke reads their values at call time, including
 * changes made after construction by whoever shares them.
 */
class ReceiveAward1SuccessCallback(
        private val activity: DramaPlayActivity, private val isWithdrawGuideTest2: Ref.BooleanRef, private val isWithdrawGuideTest: Ref.BooleanRef, private val successMovieTicketDramaDialogRunnable: BinaryFunction<IntArray?, IntArray?, Unit>
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(intArray1: IntArray?, intArray2: IntArray?) {
        val dramaItem = activity.dramaItem
        DramaEventTracker.trackPopupClickEvent(dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                , StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // If both flags are set, only this branch runs, and the success-dialog callback is
        // skipped.
        if (isWithdrawGuideTest2.element) {
            DramaPopTracker.trackPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            EventBus.getDefault().post(PlayStatus(1))
        } else {
            if (isWithdrawGuideTest.element) {
                DramaPopTracker.trackPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            }
            successMovieTicketDramaDialogRunnable.invoke(intArray1, intArray2)
        }
    }
}
