/*
 * Each call builds a new SuccessMovieTicketDramaDialog1 for the given activity. Nothing is cached
 * here.
 */
package com.syvetor.drama.play

import unnamed.Function0

internal class SuccessMovieTicketDramaDialog1Provider(private val activity: DramaPlayActivity) :
    Function0<SuccessMovieTicketDramaDialog1> {

    override fun invoke(): SuccessMovieTicketDramaDialog1 {
        return SuccessMovieTicketDramaDialog1(activity)
    }
}
