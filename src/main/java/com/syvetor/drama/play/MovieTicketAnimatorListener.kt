/*
 * When the movie-ticket container's animation ends, detaches this listener and schedules the
 * container to slide away after 2000 ms, then resumes the red-packet scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimatorListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing the listener first keeps the cancel below from calling back into this listener.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        if (activity.flUseMovieTicket.handler != null) {
            // Any earlier pending hide is removed, so repeated ends leave only one hide queued.
            if (activity.flUseMovieTicketHideRunnable != null) {
                activity.flUseMovieTicket.handler.removeCallbacks(activity.flUseMovieTicketHideRunnable!!)
            }
            activity.flUseMovieTicketHideRunnable = Runnable { hideMovieTicket(activity) }
            // An unattached view has no handler, so in that case no hide is queued, but the scan
            // still resumes.
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        activity.resumeScanRedPacked()
    }

    companion object {
        private fun hideMovieTicket(activity: DramaPlayActivity) {
            // Slides the container down by its own height over 300 ms; for example, a 200 px tall
            // view moves 200 px down.
            activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.height.toFloat()).setDuration(300).start()
        }
    }
}
