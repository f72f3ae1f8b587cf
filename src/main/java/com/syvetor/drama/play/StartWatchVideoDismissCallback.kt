/*
 * Runs the view's dismiss callback, then finishes the doubling flow for the video key and icon
 * position.
 */
package com.syvetor.drama.play

internal class StartWatchVideoDismissCallback(
    private val view: DoubleItRedEnvelopeView,
    private val videoKey: String
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.onDismissCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(view, videoKey, ivRedPocketPosition)
    }
}
