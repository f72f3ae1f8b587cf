/*
 * Shows a stay prompt for a play unlock with expiry, price and a settable confirm label, and
 * passes taps to Runnables set by the caller. The expiry and price setters store their value and
 * also update views that are already bound, while init copies stored values onto freshly found
 * views. The confirm label is written to sureTv only in onStart, where the navigation bar colour
 * is also set to color_000000. Close and cancel dismiss before running their callbacks; confirm
 * only runs onPayCallback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder

class DramaInnerPlayStayDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var expireTimeTv: TextView? = null

    private var openNowPriceTv: TextView? = null

    private var titleDescTv: TextView? = null


    var onPayCallback: Runnable? = null

    var onShowCallback: Runnable? = null

    //点击取消按钮后触发
    var onLookGGUseCallback: Runnable? = null

    //本次解锁有效期
    private var expireTime: String = ""

    //确认按钮文字
    private var buttonDesc: String = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    /**
     * Kept as a field so onStart can write buttonDesc to it each time the dialog starts.
     */
    private var sureTv: TextView? = null

    //开启VIP与当前价格
    private var openNowPrice: String = ""

    var onCloseCallback: Runnable? = null


    override fun callDismiss() {
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    /**
     * Calls the superclass init first, then binds the views and applies any expiry and price set
     * before this point.
     */
    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        expireTimeTv = findViewById(R.id.expire_time_tv)

        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)


        //VIP到期时间修改
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // Equal to one fixed decoded string means the title is cleared; otherwise a different
            // decoded title is shown.
            if (StringDecoder.decode(byteArrayOf(),byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
            }

        }
        openNowPriceTv?.text = openNowPrice

        findViewById<View?>(R.id.close_iv)?.setOnClickListener {
            this.dismiss()
            onCloseCallback?.run()
        }
        // Tapping confirm does not dismiss the dialog.
        findViewById<View?>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }
        findViewById<View?>(R.id.cancel_tv)?.setOnClickListener {
            this.dismiss()
            onLookGGUseCallback?.run()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // window may be null, and then nothing is coloured; run hands the Window to BarUtils as
        // this.
        window?.run {
            BarUtils.setNavBarColor(
                this, ContextCompat.getColor(
                    context, R.color.color_000000
                )
            )
        }
        // A setButtonDesc call made before the dialog starts is shown here. A call made after
        // onStart stays unseen until the next start.
        sureTv?.text = buttonDesc
    }

    /**
     *设置确认按钮文字
     */
    fun setButtonDesc(buttonDesc: String) {
        // Only stores the text; sureTv is not changed until onStart.
        this.buttonDesc = buttonDesc
    }


    /**
     * 设置VIP有效期
     *
     */
    fun setExpireTime(expireTime: String) {
        // Stored for init; the view updates below only take effect once init has bound the views.
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(),byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        this.expireTimeTv?.text = expireTime
    }

    /**
     *设置立即开通价格
     */
    fun setOpenNowPrice(price: String) {
        // Same pattern as the expiry: the field is kept, and the view is updated only when bound.
        this.openNowPrice = price
        this.openNowPriceTv?.text = openNowPrice
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

}
