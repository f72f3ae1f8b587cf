/*
 * Each call builds a new SuccessMovieTicketDramaDialog2 for the given activity. Nothing is cached
 * here.
 */
package com.syvetor.drama.play

import unnamed.Function0

internal class SuccessMovieTicketDramaDialog2Provider(private val activity: DramaPlayActivity) :
    Function0<SuccessMovieTicketDramaDialog2> {
    override fun invoke(): SuccessMovieTicketDramaDialog2 {
        return SuccessMovieTicketDramaDialog2(activity)
    }
}
