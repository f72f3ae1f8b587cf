/*
 * A true result grants the episode's reward at once with no bean. A false result pauses red-packet
 * scanning before checking whether a movie ticket can be used.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

internal class CheckUseMovieTicketCallback(private val activity: DramaPlayActivity, private val episode: DramaProgress.Episode) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.pauseScanRedPacked()
            activity.checkUseMovieTicket(episode)
        }
    }
}
