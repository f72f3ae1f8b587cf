/*
 * Fills the label of the lottery and level-withdraw ticket panel after a ticket is used. It first
 * writes a single-episode text built around episode.index. When the success bean lists more than
 * one unlocked episode, it replaces that text with either a range or the joined episode numbers,
 * depending on the integer it receives.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder

internal class CanUserMovieTicketTextCallback(private val activity: DramaPlayActivity, private val episode: DramaProgress.Episode,
                                              private val addMovieTicketSuccessBean: UserProfile?) : (Int) -> Unit {
    override fun invoke(users: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                + episode.index
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // With zero or one listed episode, the single-episode text set above stays.
        if (addMovieTicketSuccessBean != null && (addMovieTicketSuccessBean.currUnlockEpisodes != null) && addMovieTicketSuccessBean.currUnlockEpisodes!!.size > 1) {
            val episodes = addMovieTicketSuccessBean.currUnlockEpisodes
            // The bounds are the first and last entries, not a computed minimum and maximum, so
            // the range test depends on the list's order.
            val minEpisode = episodes[0]
            val maxEpisode = episodes[episodes.size - 1]
            //如果两个集在一个连续范围内都显示范围
            if (maxEpisode - minEpisode == users - 1) {
                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minEpisode + "-" +
                            maxEpisode + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                //否则逐个拼接所有集数
                var episodesStr = ""
                // Entries are appended one after another with an empty separator, so [2, 7]
                // becomes 27.
                for (ep in episodes) {
                    if (episodesStr != "") episodesStr = episodesStr + ""
                    episodesStr = episodesStr + ep
                }
                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodesStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

    }

}
