/*
 * Shows a payment success notice whose close and confirm buttons both dismiss it. closeRunnable
 * runs from callDismiss and again from onBackPressed.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

class DramaPaySuccessDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    var closeRunnable: Runnable? = null

    override fun callDismiss() {
        super.callDismiss()

        // Runs after the superclass callDismiss has finished.
        closeRunnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<View?>(R.id.close_iv)?.setOnClickListener {
            this.dismiss()
        }
        // The confirm button behaves the same as the close icon.
        findViewById<View?>(R.id.sure_tv)?.setOnClickListener {
            this.dismiss()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the superclass back handling, in addition to the run in callDismiss.
        closeRunnable?.run()
    }
}
