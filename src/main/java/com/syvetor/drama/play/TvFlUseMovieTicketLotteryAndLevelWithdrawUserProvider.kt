/*
 * Each call looks up this TextView by id in the activity's current content view. Nothing is cached
 * here.
 */
package com.syvetor.drama.play

import android.widget.TextView

import com.syvetor.drama.R

import unnamed.Function0

internal class TvFlUseMovieTicketLotteryAndLevelWithdrawUserProvider(
    private val activity: DramaPlayActivity,
) : Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }
}
