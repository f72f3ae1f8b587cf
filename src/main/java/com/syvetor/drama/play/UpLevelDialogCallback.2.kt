package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.ThreadUtils2

internal class UpLevelDialogCallback(private val playActivity: DramaPlayActivity) :
    Callback2<UserInfo.WithdrawInfo?> {
    override fun invoke(info: UserInfo.WithdrawInfo?) {
        if (info == null) {
            EventBus.getDefault().post(PlayStatus(1))
        } else {
            playActivity.getUpLevelDramaDialog()
                .setCloseRunnable(SuccessDialogCloseCallback(playActivity))
            playActivity.getUpLevelDramaDialog()
                .setISeeRunnable(SuccessDialogISeeCallback(playActivity))
            playActivity.getUpLevelDramaDialog().refreshWithdrawInfo(info)

            ThreadUtils2.removeCallbacks(playActivity.getUpLevelDramaDialogRunnable())
            ThreadUtils2.postDelayed(
                playActivity.getUpLevelDramaDialogRunnable(),
                800
            )
        }
    }
}
