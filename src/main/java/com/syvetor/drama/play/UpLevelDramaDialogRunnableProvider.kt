/*
 * Builds a Runnable that first tracks a popup event, using the activity's drama item, module name,
 * order and search keywords. It then shows the activity's level-up dialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker
import unnamed.Function0

internal class UpLevelDramaDialogRunnableProvider(private val activity: DramaPlayActivity) : Function0<Runnable> {
    override fun invoke(): Runnable {
        return Runnable {
            // Once the activity is destroyed, nothing is tracked or shown, because a dialog can't
            // be shown on a destroyed activity.
            if (activity.isDestroyed()) {
                return@Runnable
            }
            DramaEventTracker.trackPopupOnlyEvent(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.upLevelDramaDialog.show()
        }
    }
}
