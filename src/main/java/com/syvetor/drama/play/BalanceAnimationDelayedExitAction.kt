/*
 * Confirm callback of the success dialog: it plays the balance animation between two screen
 * points, then leaves the screen after a fixed delay.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import unnamed.BinaryFunction
import unnamed.ThreadUtils2

internal class BalanceAnimationDelayedExitAction(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile,
) : BinaryFunction<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        // p1 and p2 are passed through unchanged and may be null; the animation runs over flAni.
        activity.dramaBalanceView.startAnimation(activity.flAni, p1, p2, movieTicketBalanceBean)
        // The 1000 ms delay lets the animation play before the code navigates to a decoded route
        // and finishes the activity.
        ThreadUtils2.postDelayed({
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()
            activity.finish()
        }, 1000L)
    }
}
