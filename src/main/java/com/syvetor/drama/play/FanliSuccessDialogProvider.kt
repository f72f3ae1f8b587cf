/*
 * Factory function that returns a newly constructed FanliSuccessRedEnvelopeViewDialog for the
 * stored context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

class FanliSuccessDialogProvider(private val context: Context) : Function0<FanliSuccessRedEnvelopeViewDialog> {
    override fun invoke(): FanliSuccessRedEnvelopeViewDialog = FanliSuccessRedEnvelopeViewDialog(context)
}
