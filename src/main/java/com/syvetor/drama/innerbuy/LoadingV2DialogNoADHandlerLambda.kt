/*
 * Each invoke returns a new Handler bound to the main looper, whose posted work runs on the UI
 * thread.
 */
package com.syvetor.drama.innerbuy

internal object LoadingV2DialogNoADHandlerLambda : kotlin.jvm.internal.Lambda<android.os.Handler>(0), unnamed.Callback0<android.os.Handler> {
  override fun invoke(): android.os.Handler=android.os.Handler(android.os.Looper.getMainLooper())
}
