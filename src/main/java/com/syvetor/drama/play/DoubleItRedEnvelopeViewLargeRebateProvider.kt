/*
 * Supplies, on each call, the RadarRedPacketsView found by id double_it_red_envelope_view2 in the
 * activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DoubleItRedEnvelopeViewLargeRebateProvider(private val activity: DramaPlayActivity) : () -> RadarRedPacketsView {
    override fun invoke(): RadarRedPacketsView {
        return activity.findViewById(R.id.double_it_red_envelope_view2)
    }
}
