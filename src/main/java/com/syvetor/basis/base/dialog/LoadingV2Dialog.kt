package com.syvetor.basis.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中对话框：转圈和一行提示，colorRes 为底色
 */
class LoadingV2Dialog @JvmOverloads constructor(context: Context, colorRes: Int = android.R.color.transparent) :
    Dialog(context) {

    /**
     * Hidden until a non-empty hint is set.
     */
    private val hintView = TextView(context).apply {
        setTextColor(Color.GRAY)
        visibility = View.GONE
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // colorRes is a resource id, not a colour value; the default is transparent.
            setBackgroundResource(colorRes)
            addView(ProgressBar(context))
            addView(hintView)
        })
    }

    fun setHint(hint: String) {
        hintView.text = hint
        // An empty hint hides the line again, so no blank gap stays below the spinner.
        hintView.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
    }
}
