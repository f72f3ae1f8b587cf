/*
 * Opens a purchase page through ARouter and waits for the outcome on EventBus. run registers this
 * object and then navigates. The InnerBuyStub event closes the unlock dialog, unregisters this
 * object and asks DataCenter to check member access. If access is granted, the reward for the held
 * episode is delivered. If it is denied, PlayStatus(1) is posted and the episode's reward is
 * reported as failed.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.innerbuy.InnerBuyStub
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.Callback2

class CanNotUserMovieTicket2(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaProgress.Episode
) : Runnable {
    override fun run() {
        // Listen for the purchase result before opening the purchase page
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(eventInnerBuyDone: InnerBuyStub) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // Unregistering on the first purchase result stops later purchase events from reaching
        // this object again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.instance.checkMemberAccess(object : Callback2<Boolean, Unit> {
            override fun invoke(success: Boolean) {
                if (success) {
                    activity.dramaRewardArrived(unLockEpisode, null)
                } else {
                    EventBus.getDefault().post(PlayStatus(1))
                    activity.dramaRewardArrivedFail(unLockEpisode)
                }
                // Red-packet scanning resumes whichever way the access check ends.
                activity.resumeScanRedPacked()
            }
        })
    }
}
