/*
 * Handles the close button of the success dialog: it records a popup click and posts PlayStatus(1)
 * whatever isFromShow is. Closing therefore does the same thing as the false branch of
 * SuccessDialogISeeCallback.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class SuccessDialogCloseCallback(private val playActivity: DramaPlayActivity) :
    Callback2<Boolean, Unit> {
    override fun invoke(isFromShow: Boolean) {
        DramaEventTracker.trackPopupClickEvent(
            playActivity.dramaItem, playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(PlayStatus(1))
    }
}
