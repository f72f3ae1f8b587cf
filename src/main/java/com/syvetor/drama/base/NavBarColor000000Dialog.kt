/*
 * Abstract AnimationDialog base whose init paints the window's navigation bar with
 * R.color.color_000000, so subclasses get it; nothing happens while the window is null.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

/**
 * 底部导航栏颜色为#000000的dialog
 */
abstract class NavBarColor000000Dialog(context: Context, themeId: Int) : AnimationDialog(context, themeId) {

    override fun init() {
        window?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }
}
