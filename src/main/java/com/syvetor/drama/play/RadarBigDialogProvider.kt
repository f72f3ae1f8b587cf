/*
 * Factory function that builds a new RadarRedPacketsBigViewDialog for the stored context on every
 * call.
 */
package com.syvetor.drama.play

import android.content.Context

class RadarBigDialogProvider(private val context: Context) : Function0<RadarRedPacketsBigViewDialog> {
    override fun invoke(): RadarRedPacketsBigViewDialog = RadarRedPacketsBigViewDialog(context)
}
