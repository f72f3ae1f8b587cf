/*
 * Each call builds a new UpLevelDramaDialog for the given activity.
 */
package com.syvetor.drama.play

import unnamed.Function0

internal class UpLevelDramaDialogProvider(private val activity: DramaPlayActivity) :
    Function0<UpLevelDramaDialog> {

    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
