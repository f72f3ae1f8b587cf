/*
 * Runs after a ticket is added: when DataCenter accepts the returned string or the profile still
 * holds tickets, it opens the success dialog with a SuccessDialogCallback for the same profile and
 * episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import unnamed.Callback2

internal class AddTicketSuccessCallback(private val movieTicketBalanceBean:UserProfile,private val activity:DramaPlayActivity,private val episode:DramaProgress.Episode): Callback2<String?, Unit>{

    override fun invoke(p1: String?) {
        // Either condition is enough; with zero tickets and a rejected string, nothing happens.
        if (DataCenter.getInstance().startsWithPrefix(p1) || movieTicketBalanceBean.currMovieTicket != 0) {
            activity.successMovieTicketDramaDialog(SuccessDialogCallback(movieTicketBalanceBean,activity,episode))
        }
    }

}
