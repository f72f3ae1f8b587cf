package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.PlayStatus
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CSJDramaPlayFragmentRequestDramaDetailResultLambda1(private val `$owner`: CSJDramaPlayFragment,private val `$dramaItem`: DramaProgress) : Callback2 {
  override fun invoke(p1: Any?): Any {
    invoke(p1 as DramaProgress.Episode?)
    return Unit
  }

  public fun invoke(episode: DramaProgress.Episode?) {
    `$owner`.getDramaPlayCallBack()?.onDramaReady()
    DramaEventTracker.trackEpisodeResultEvent( `$dramaItem`, `$owner`.moduleName,
        `$owner`.moduleOrder, `$owner`.searchKeywords)
    EventBus.getDefault().post(PlayStatus(1))
    if (UserGroupTestManager.getLazyInstance().matchesTertiaryTag()) {
      episode?.apply {
        `$owner`.gzDPWidget?.setCurrentDramaIndex(index.toInt())
        if (locked) {
          `$owner`.getDramaPlayCallBack()?.onEpisodeUnlocked(this)
        } else {
          `$owner`.getDramaPlayCallBack()?.onDramaStarted()
        }
      }
      return
    }else {
      episode?.apply {
        if (locked) {
          `$owner`.getDramaPlayCallBack()?.onEpisodeUnlocked(this)
        } else {
          `$owner`.gzDPWidget?.setCurrentDramaIndex(index.toInt())
          `$owner`.getDramaPlayCallBack()?.onDramaStarted()
        }
      }
    }
  }
}
