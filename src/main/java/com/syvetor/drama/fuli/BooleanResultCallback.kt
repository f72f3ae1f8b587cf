package com.syvetor.drama.fuli

import org.greenrobot.eventbus.EventBus
import unnamed.BannerConfig
import unnamed.ResultCallback4

// Posts a reset event when the web view reports a false result
class BooleanResultCallback : ResultCallback4<Boolean>() {
    override fun onResult(b: Boolean?) {
        if (b != null && !b) {
            EventBus.getDefault().post(BannerConfig(false, "", 0, ""))
        }
    }
}
