/*
 * Runs the view's retry callback, then finishes the doubling flow for the video key and icon
 * position.
 */
package com.syvetor.drama.play

internal class StartWatchVideoRetryCallback(
    private val view: DoubleItRedEnvelopeView,
    private val videoKey: String
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.onRetryCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(view, videoKey, ivRedPocketPosition)
    }
}
