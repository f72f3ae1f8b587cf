/*
 * Same as the AnimationDialog base, but built on AnimationDialog2: init sets the window's
 * navigation bar to R.color.color_000000, and skips this when there is no window.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

/**
 * 底部导航栏颜色为#000000的dialog
 */
abstract class NavBarColorAnimationDialog(context: Context, themeId: Int) : AnimationDialog2(context, themeId) {

    override fun init() {
        window?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }
}
