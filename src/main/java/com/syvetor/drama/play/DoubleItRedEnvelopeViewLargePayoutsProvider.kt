/*
 * Supplies, on each call, the DoubleItRedEnvelopeView found by id ivTreasureBoxTwo in the
 * activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DoubleItRedEnvelopeViewLargePayoutsProvider(private val activity: DramaPlayActivity) : () -> DoubleItRedEnvelopeView {
    override fun invoke(): DoubleItRedEnvelopeView {
        return activity.findViewById(R.id.ivTreasureBoxTwo)
    }
}
