/*
 * Configures and shows the red pocket dialog used after a ticket success. The dialog and both of
 * its callbacks share one profile object.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserProfile
import unnamed.Callback2

internal class SuccessDialogConfigurer(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity,
) : Callback2<BaseRedPocketDialog, Unit> {
    override fun invoke(dialog: BaseRedPocketDialog) {
        dialog.balanceInfo = movieTicketBalanceBean
        // Dismissing only animates the balance, while confirming animates it and then leaves the
        // activity after a delay.
        dialog.dismissCallback = BalanceAnimationEndAction(activity, movieTicketBalanceBean)
        dialog.confirmCallback = BalanceAnimationDelayedExitAction(activity, movieTicketBalanceBean)
        dialog.show()
    }
}
