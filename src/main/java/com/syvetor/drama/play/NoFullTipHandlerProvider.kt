package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

internal object NoFullTipHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
