/*
 * Chooses the success dialog stored on the activity and hands it to callBack. After the first
 * choice, the stored dialog is reused whatever arguments follow.
 */
package com.syvetor.drama.play

import unnamed.BinaryFunction
import unnamed.Callback2

/**
 * 内部用于填充 successMovieTicketDramaDialog 后回调 callBack
 * p1 为 true 且 p2 为 2 时使用 successMovieTicketDramaDialog2，否则使用 successMovieTicketDramaDialog1
 * */
internal class SuccessMovieTicketDramaDialogCallback(
    private val activity: DramaPlayActivity,
    private val callBack: Callback2<in BaseRedPocketDialog, Unit>,
) : BinaryFunction<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        // The choice is made only while the activity field is still null.
        if (activity.successMovieTicketDramaDialog == null) {
            // Only p1 true with p2 == 2 selects dialog2. Arguments such as (true, 1) or (false, 2)
            // select dialog1.
            if (p1 && p2 == 2) {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog2
                callBack.invoke(activity.successMovieTicketDramaDialog!!)
                return
            }
            activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog1
        }
        callBack.invoke(activity.successMovieTicketDramaDialog!!)
    }
}
