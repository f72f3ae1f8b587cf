/*
 * Returns the fl_use_movie_ticket_lottery_user container from the play activity, looked up by id
 * on each invoke.
 */
package com.syvetor.drama.play

import android.view.ViewGroup

import com.syvetor.drama.R

import unnamed.Function0

class FlUseMovieTicketLotteryAndLevelWithdrawUserLookup(private val activity: DramaPlayActivity) : Function0<ViewGroup> {
    override fun invoke(): ViewGroup {
        return activity.findViewById(R.id.fl_use_movie_ticket_lottery_user)
    }
}
