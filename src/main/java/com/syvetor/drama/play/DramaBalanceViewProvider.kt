/*
 * Supplies, on each call, the DramaAnimator found by id drama_balance_view in the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DramaBalanceViewProvider(private val activity: DramaPlayActivity) : () -> DramaAnimator {
    override fun invoke(): DramaAnimator {
        return activity.findViewById(R.id.drama_balance_view)
    }
}
