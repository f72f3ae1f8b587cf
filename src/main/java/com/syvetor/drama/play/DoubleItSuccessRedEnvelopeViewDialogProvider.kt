/*
 * Builds a new DoubleItSuccessRedEnvelopeViewDialog on the stored context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

internal class DoubleItSuccessRedEnvelopeViewDialogProvider(
    private val context: Context
) : () -> DoubleItSuccessRedEnvelopeViewDialog {
    override fun invoke(): DoubleItSuccessRedEnvelopeViewDialog {
        return DoubleItSuccessRedEnvelopeViewDialog(context)
    }
}
