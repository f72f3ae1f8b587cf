/*
 * Returns a new Handler on the main looper on each call, so any work posted to it runs on the UI
 * thread.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper
import unnamed.Function0

internal object CSJDramaPlayFragmentVideoStatusChangeHandlerLambda2: Function0<Handler> {

  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper())
  }
}
