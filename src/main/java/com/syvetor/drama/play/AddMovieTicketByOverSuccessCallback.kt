/*
 * Handles the boolean result of the over-success check for adding movie tickets. When isLoggedIn
 * is true, it sets the close and open actions of the activity's dramaOverDramaDialog and shows it.
 * Otherwise, if currMovieTicket is nonzero, it updates the shared profile and opens the success
 * dialog through SuccessDialogConfigurer.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2

internal class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile,
) : Callback2<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Closing the dialog posts PlayStatus(1) on the default EventBus, so subscribers get
            // the status change without navigation.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(PlayStatus(1))
            }

            // Opening the dialog navigates to a decoded ARouter route with one string extra and
            // then finishes the activity, which leaves playback entirely.
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else if (movieTicketBalanceBean.currMovieTicket != 0) {
            // The flag is set on the shared profile before the dialog is configured, so the dialog
            // and its callbacks see the updated value. A zero balance skips both steps and does
            // nothing.
            movieTicketBalanceBean.isLoggedIn = true
            activity.successMovieTicketDramaDialog(SuccessDialogConfigurer(movieTicketBalanceBean, activity))
        }
    }
}
