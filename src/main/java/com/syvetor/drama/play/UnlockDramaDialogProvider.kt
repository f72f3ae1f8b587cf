/*
 * Each call builds a new UnlockDramaDialog for the given activity.
 */
package com.syvetor.drama.play

import unnamed.Function0

internal class UnlockDramaDialogProvider(
    private val activity: DramaPlayActivity,
) : Function0<UnlockDramaDialog> {

    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
