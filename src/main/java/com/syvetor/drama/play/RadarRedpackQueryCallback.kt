/*
 * Asks the activity's presenter to query the earn-progress red envelope, with no arguments.
 */
package com.syvetor.drama.play

import unnamed.Function0

class RadarRedpackQueryCallback(private val activity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        DramaPlayActivity.presenterOf(activity).queryEarnProgressRedEnvelope()
    }
}
