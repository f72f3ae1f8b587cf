package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object NoFullTipHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
