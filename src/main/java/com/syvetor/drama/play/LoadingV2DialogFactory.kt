/*
 * Builds a new LoadingV2Dialog on each invoke, using the color_000000 resource. It is made
 * non-cancelable, so the back key cannot dismiss it.
 */
package com.syvetor.drama.play

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

import unnamed.Function0

class LoadingV2DialogFactory(private val activity: DramaPlayActivity) : Function0<LoadingV2Dialog> {
    override fun invoke(): LoadingV2Dialog {
        return LoadingV2Dialog(activity, R.color.color_000000).apply {
            setCancelable(false)
        }
    }
}
