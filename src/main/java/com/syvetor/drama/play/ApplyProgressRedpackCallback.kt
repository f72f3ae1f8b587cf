/*
 * A no-argument callback that asks the play screen's presenter to query the earn-progress red
 * envelope.
 */
package com.syvetor.drama.play

import unnamed.Function0

internal class ApplyProgressRedpackCallback(private val activity: DramaPlayActivity): Function0<Unit>{

    override fun invoke() {
        activity.presenter.queryEarnProgressRedEnvelope()
    }

}
