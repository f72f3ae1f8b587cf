/*
 * Creates a new main-looper Handler on each invoke, so anything it posts runs on the UI thread.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

import unnamed.Function0

object LoadingV2DialogHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
