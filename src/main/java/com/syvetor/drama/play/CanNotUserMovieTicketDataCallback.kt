/*
 * Callback that receives whether the unlock dialog should be forced and starts the statistics
 * request. The chain it starts ends in choosing an unlock dialog mode for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress

internal class CanNotUserMovieTicketDataCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaProgress.Episode) :
    (Boolean) -> Unit {
    override fun invoke(showUnlockDialog: Boolean) {
        val dataCenter = DataCenter.getInstance()
        dataCenter.requestUserStatisticalData(
            CanNotUserMovieTicketStatUnlockCallback(
                activity,
                showUnlockDialog,
                unLockEpisode,
            ),
        )
    }

}
