/*
 * Factory function that builds a new DoubleItRedEnvelopeView2Dialog for the stored context on
 * every call.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItDialogProvider(private val context: Context) : Function0<DoubleItRedEnvelopeView2Dialog> {
    override fun invoke(): DoubleItRedEnvelopeView2Dialog = DoubleItRedEnvelopeView2Dialog(context)
}
