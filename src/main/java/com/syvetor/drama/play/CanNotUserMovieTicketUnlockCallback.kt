/*
 * This is the last step of the unlock chain. After the withdraw-guide group check, it may log a
 * popup impression, then opens the activity's unlock dialog for the episode in mode 1, 2 or 3.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaPopTracker

internal class CanNotUserMovieTicketUnlockCallback(private val userStatisticalData: UserInfo.UserStatistics?, private val activity:
DramaPlayActivity, private val showUnlockDialog: Boolean, private val unLockEpisode: DramaProgress.Episode?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {

        // The statistics are non-null asserted, but && only reads them when success is true, so a
        // failed check with null statistics does not throw.
        if (success && userStatisticalData!!.totalAddTicketTimes == 0) {
            DramaPopTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }

        if (showUnlockDialog) {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
        } else {
            // Mode 3 is used whenever the flag is set. Otherwise, mode 1 needs both a null
            // ksDramaPlayFragment and no tertiary tag match; every other case gets mode 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().matchesTertiaryTag()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            }
        }
    }

}
