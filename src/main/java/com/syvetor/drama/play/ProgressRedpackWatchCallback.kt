/*
 * Handles the result of a red-envelope ad request. A null key shows a loading message and
 * schedules it to be hidden one second later. A non-null key hides loading at once, starts the
 * video with that key and logs a red-packet event. In both branches it then posts PlayStatus(0) on
 * the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class ProgressRedpackWatchCallback(private val activity: DramaPlayActivity, private val startWatchVideoFunctionIt: Callback2<String, Unit>) : Callback2<String?, Unit> {

  /**
   * Despite the name, this only hides loading; the one-second delay comes from the postDelayed
   * call that schedules it.
   */
  private fun hideLoadingAfterDelay(activity: DramaPlayActivity) {
    activity.hideLoading()
  }
  override fun invoke(item: String?) {
    if (item == null) {
      activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      // Clearing everything queued on this handler means only one delayed hide stays pending if
      // this branch runs several times in a row.
      activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
      activity.loadingV2DialogNoADHandler.postDelayed({ hideLoadingAfterDelay(activity) }, 1000)
    } else {
      activity.hideLoading()
      // The video start is requested before the red-packet event is tracked.
      startWatchVideoFunctionIt.invoke(item)
      DramaEventTracker.trackRedpacketEvent(
          activity.dramaItem,
          activity.moduleName,
          activity.moduleOrder,
          activity.searchKeywords,
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          item)
    }
    // Runs after either branch, so PlayStatus(0) is posted whether or not a key arrived.
    EventBus.getDefault().post(PlayStatus(0))
  }
}
