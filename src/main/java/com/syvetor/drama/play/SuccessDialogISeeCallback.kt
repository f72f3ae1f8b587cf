/*
 * Handles the confirm button of the success dialog. Both branches record a popup click with the
 * same kind of arguments and differ only in what follows.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class SuccessDialogISeeCallback(private val playActivity: DramaPlayActivity) :
    Callback2<Boolean, Unit> {
    override fun invoke(isFromShow: Boolean) {
        if (isFromShow) {
            // 标记可去提现页
            DramaEventTracker.trackPopupClickEvent(
                playActivity.dramaItem, playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // When isFromShow is true, this activity flag is set in place of the PlayStatus(1)
            // post that the other branch makes.
            playActivity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaEventTracker.trackPopupClickEvent(
                playActivity.dramaItem, playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The false path matches SuccessDialogCloseCallback: a click event followed by
            // PlayStatus(1).
            EventBus.getDefault().post(PlayStatus(1))
        }
    }
}
