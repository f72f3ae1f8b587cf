package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColorAnimationDialog
import com.syvetor.drama.model.UserProfile

abstract class BaseRedPocketDialog(activity: Activity) :
    NavBarColorAnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * 余额信息
     */
    var balanceInfo: UserProfile? = null

    var confirmCallback: ((redPocketRect: IntArray?, coinRect: IntArray?) -> Unit)? = null

    var dismissCallback: ((redPocketRect: IntArray?, coinRect: IntArray?) -> Unit)? = null

}
