/*
 * Pauses the radar red-packet center when DataCenter contains the given drama id as a keyword. A
 * null id does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

import unnamed.Callback2

object PauseScanRedPackedCallback : Callback2<String?, Unit> {
    override fun invoke(dramaId: String?) {
        dramaId?.run {
            if (DataCenter.getInstance().containsKeyword(this)) {
                RadarRedPacketsCenter.getInstance().pause()
            }
        }
    }
}
