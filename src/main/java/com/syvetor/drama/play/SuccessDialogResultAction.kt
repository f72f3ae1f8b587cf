/*
 * Handles the success dialog's result. It records a popup-click event, posts PlayStatus(1), and
 * asks the presenter to request the user's movie tickets for this episode and profile.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class SuccessDialogResultAction(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.Episode,
    private val movieTicketBalanceBean: UserProfile,
) : Callback2<Boolean, Unit> {
    override fun invoke(isConfirm: Boolean) {
        DramaEventTracker.trackPopupClickEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The status event is posted before the ticket request is issued, so subscribers receive
        // it regardless of how the request turns out.
        EventBus.getDefault().post(PlayStatus(1))
        activity.presenter.requestUserMovieTicket(
            episode,
            movieTicketBalanceBean,
        )
    }
}
