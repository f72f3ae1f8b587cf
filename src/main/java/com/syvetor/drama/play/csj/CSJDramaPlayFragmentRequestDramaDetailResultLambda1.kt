/*
 * Handles the episode returned with drama details. It signals that the drama is ready, logs a
 * search result event and posts PlayStatus(1) on the default EventBus. It then starts or unlocks
 * the episode. With UserGroupTestManager's tertiary tag, the widget moves to the episode's index
 * before the locked check. Without the tag, the index is set only for unlocked episodes.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.PlayStatus
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CSJDramaPlayFragmentRequestDramaDetailResultLambda1(private val `$owner`: CSJDramaPlayFragment,private val `$dramaItem`: DramaProgress) : Callback2<DramaProgress.Episode?, Unit> {

  override fun invoke(episode: DramaProgress.Episode?) {
    `$owner`.dramaPlayCallBack?.onDramaReady()
    DramaEventTracker.trackModuleSearchResultEvent( `$dramaItem`, `$owner`.moduleName,
        `$owner`.moduleOrder, `$owner`.searchKeywords)
    EventBus.getDefault().post(PlayStatus(1))
    if (UserGroupTestManager.getInstance().matchesTertiaryTag()) {
      // A null episode skips the widget call and the start and unlock calls in both branches.
      episode?.apply {
        `$owner`.gzDPWidget?.setCurrentDramaIndex(index.toInt())
        if (locked) {
          `$owner`.dramaPlayCallBack?.onEpisodeUnlocked(this)
        } else {
          `$owner`.dramaPlayCallBack?.onDramaStarted()
        }
      }
      return
    }else {
      episode?.apply {
        if (locked) {
          `$owner`.dramaPlayCallBack?.onEpisodeUnlocked(this)
        } else {
          `$owner`.gzDPWidget?.setCurrentDramaIndex(index.toInt())
          `$owner`.dramaPlayCallBack?.onDramaStarted()
        }
      }
    }
  }
}
