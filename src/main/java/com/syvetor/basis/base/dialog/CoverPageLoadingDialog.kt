package com.syvetor.basis.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 盖住页面的加载框：转圈和一行说明
 */
class CoverPageLoadingDialog(context: Context, desc: String, cancelable: Boolean, cancelOnTouchOutside: Boolean) : Dialog(context) {

    private val descView = TextView(context).apply { text = desc }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(descView)
        })
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable,
        // overriding cancelable = false.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    /**
     * Can be called while the dialog is shown to change the text.
     */
    fun showDesc(desc: String) {
        descView.text = desc
    }
}
