/*
 * Builds a new DoubleItRedEnvelopeViewDialog on the stored context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

internal class DoubleItRedEnvelopeViewDialogProvider(
    private val context: Context
) : () -> DoubleItRedEnvelopeViewDialog {
    override fun invoke(): DoubleItRedEnvelopeViewDialog {
        return DoubleItRedEnvelopeViewDialog(context)
    }
}
