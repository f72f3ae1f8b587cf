/*
 * Returns a new Handler on the main looper on each call, for UI-thread work.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

internal object BalanceNumHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
