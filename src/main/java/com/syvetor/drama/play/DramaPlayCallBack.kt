/*
 * Turns play-screen listener events into actions on DramaPlayActivity. When a video plays, it
 * hides the lock icon. It stores each loaded drama for later callbacks and routes ad and
 * movie-ticket decisions through a member-access check. It pauses the red-packet scan when a drama
 * starts and resumes it when a drama is ready or a reward is claimed. When a drama ends, the
 * companion posts PlayStatus(0) and shows the drama-over dialog. Closing that dialog posts
 * PlayStatus(1), and opening it navigates away and finishes the activity.
 */
package com.syvetor.drama.play

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

class DramaPlayCallBack(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayListener {
    /**
     * 开始播放时隐藏锁集图标
     * @param preEpisode 集数
     */
    override fun onVideoPlay(preEpisode: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        UserUtil.checkWithdrawGuideGroup(VideoPlayCallback(activity))
    }
    /**
     * 记录当前剧集
     * @param dramaItem 剧集信息
     */
    override fun onDramaLoaded(dramaItem: DramaProgress) {
        // viewDrama1CallFinish and the background reporter read this field, and the award claim is
        // skipped while it is null.
        activity.dramaItem = dramaItem
    }
    /**
     * @param dramaItem 剧集信息
     */
    override fun onDramaOver(dramaItem: DramaProgress) {
        showDramaOverDialog(activity)
    }

    /**
     * @param episodeItem 集数信息
     */
    override fun showAdIfNeeded(episodeItem: DramaProgress.Episode) {
        // The member-access result goes to a new ShowAdIfNeededCallback bound to this episode,
        // which makes the actual decision.
        DataCenter.instance.checkMemberAccess { ShowAdIfNeededCallback(activity, episodeItem)(it) }
    }

    /**
     * @param episodeItem 集数信息
     */
    override fun checkUseMovieTicket(episodeItem: DramaProgress.Episode) {
        // This works like showAdIfNeeded, but the result goes to a CheckUseMovieTicketCallback for
        // this episode.
        DataCenter.instance.checkMemberAccess { CheckUseMovieTicketCallback(activity, episodeItem)(it) }
    }

    override fun onDramaReady() {
        activity.resumeScanRedPacked()
    }

    override fun onDramaStarted() {
        activity.pauseScanRedPacked()
    }

    /**
     * 用户点击关闭按钮
     */
    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onRewardClaimed() {
        activity.resumeScanRedPacked()
    }
    /**
     * @param episodeIndex 集数
     */
    override fun viewDrama1CallFinish(episodeIndex: Int) {
        // Both values from the version check are ignored, and its callback only starts the
        // red-packet check. The award is claimed only if that check reports true and a drama is
        // loaded.
        DataCenter.instance.isLotteryAndLevelWithdrawVersion { _, _ ->
            UserUtil.checkNeedShowRedPocket { b, _, _ ->
                if (b) {
                    activity.dramaItem?.let {
                        // The withdraw-guide flag is cleared before the presenter claims the award
                        // for this episode.
                        UserUtil.setWithdrawGuideFlag(false)
                        activity.presenter.receiveAward(it, episodeIndex) }

                }
            }
        }
    }

    companion object {

        private fun postCloseEvent() {
            EventBus.getDefault().post(PlayStatus(1))
        }

        fun showDramaOverDialog(activity: DramaPlayActivity) {
            postOverEventAndShowDialog(activity)
        }

        private fun navigateAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
            activity.finish()
        }

        private fun postOverEventAndShowDialog(activity: DramaPlayActivity) {
            EventBus.getDefault().post(PlayStatus(0))
            // Both runnables are set before show() so they are in place when the user acts. They
            // are reassigned each time a drama ends, so the latest activity is the one that is
            // used.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                postCloseEvent()
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                navigateAndFinish(activity)
            }
            activity.dramaOverDramaDialog.show()
        }

    }
}
