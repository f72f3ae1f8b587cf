/*
 * On true, requests the user's statistics and hands them to VideoPlayUserMovieTicketCallback; a
 * false value does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

internal class VideoPlayCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {
            DataCenter.getInstance().requestUserStatisticalData(VideoPlayUserMovieTicketCallback(activity))
        }
    }

}
