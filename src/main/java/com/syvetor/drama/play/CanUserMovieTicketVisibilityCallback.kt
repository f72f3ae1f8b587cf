/*
 * Chooses which of two ticket panels on the play screen is visible, based on a string tested by
 * DataCenter.startsWithPrefix. On a match, it shows the lottery and level-withdraw panel, hides
 * the common-user panel and fetches the global ad award ticket value to fill the label. Otherwise,
 * the common-user panel is shown.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile

internal class CanUserMovieTicketVisibilityCallback(private val activity: DramaPlayActivity, private val episode: DramaProgress.Episode,
                                                    private val addMovieTicketSuccessBean: UserProfile?) : (String?) -> Unit {
    override fun invoke(s: String?) {
        val dataCenter = DataCenter.getInstance()
        if (dataCenter.startsWithPrefix(s)) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.setVisibility(View.VISIBLE)
            // Hidden panels are set INVISIBLE rather than GONE, so they keep their layout space.
            activity.flUseMovieTicketCommonUser.setVisibility(View.INVISIBLE)
            dataCenter.getGlobalAdAwardTicket(
                CanUserMovieTicketTextCallback(
                    activity,
                    episode,
                    addMovieTicketSuccessBean,
                ),
            )
        } else {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.setVisibility(View.INVISIBLE)
            activity.flUseMovieTicketCommonUser.setVisibility(View.VISIBLE)
        }
    }

}
