/*
 * Red-pocket dialog that shows the granted amount and animates the balance view toward the
 * red-pocket image. Each button stores confirmCallback or dismissCallback in pendingCallback and
 * calls dismiss. callDismiss then measures the image and passes its rect to that callback before
 * the base dismissal runs. Back and outside touches are disabled, so only the two buttons close
 * the dialog.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.model.UserAsset
import com.syvetor.vipgift.StringDecoder

class RedPocketDialog(activity: Activity) :
    BaseRedPocketDialog(activity) {

    private var titleImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var goButton: TextView? = null
    private var container: ViewGroup? = null
    private var animContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null

    var redPocketInfo: UserAsset? = null

    var goEnabled = true

    private var redPocketRect: IntArray? = null

    // 关闭时执行的回调，由点击的按钮决定
    private var pendingCallback: ((redPocketRect: IntArray?, coinRect: IntArray?) -> Unit)? = null

    override fun playBalanceAnimation() {
        super.playBalanceAnimation()

        // The image rect, as [x, y, width, height] in window coordinates, is the animation target
        // and the source is null. Nothing animates if the image, balance or container is missing.
        redPocketImage?.let { image ->
            redPocketRect = getViewRect(image)

            balanceInfo?.let {
                animContainer?.let { aniContainer ->
                    balanceView?.startAnimation(aniContainer, null, redPocketRect, it)
                }
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)

        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)

        goButton?.setOnClickListener {
            pendingCallback = confirmCallback
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismissWithCallback()
        }

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setInteractive(false)
        animContainer = findViewById(R.id.fl_ani)
    }

    override fun callDismiss() {
        // The rect is measured again at close time. If the image has zero width or height, the
        // rect becomes null.
        redPocketImage?.let {
            redPocketRect = getViewRect(it)
        }

        // A null pendingCallback, as when dismiss is called without a button click, skips the
        // callback. The coin rect passed here is always null.
        pendingCallback?.invoke(redPocketRect, null)

        super.callDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        redPocketInfo?.let {
            // The amount gets a leading plus sign, so a showBalance of 50 is shown as "+50".
            expNumText?.text = "+${it.showBalance}"
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        if (goEnabled) {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * 获取View在窗口中的坐标和宽高，尚未布局时返回null
     */
    private fun getViewRect(view: View): IntArray? {
        val rect = IntArray(2)
        // A 120x80 view at window position (40, 300) gives [40, 300, 120, 80]. A zero in either
        // dimension gives null.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(rect)

            intArrayOf(rect[0], rect[1], view.width, view.height)
        } else {
             null
        }
    }

    private fun dismissWithCallback() {
        pendingCallback = dismissCallback
        dismiss()
    }

}
