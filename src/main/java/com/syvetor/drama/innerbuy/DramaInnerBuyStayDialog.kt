/*
 * Shows a stay prompt with a VIP expiry text and an open-now price, and passes button taps to
 * Runnables set by the caller. setExpireTime and setOpenNowPrice keep their values in fields, so
 * init can apply values that arrive before the views exist. Once the views are bound, the same
 * setters write to the views directly. Close and leave dismiss the dialog before running their
 * callback, and pay only runs its callback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder

class DramaInnerBuyStayDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Runs when sure_tv is tapped; the dialog is not dismissed by that tap.
     */
    var onPayCallback: Runnable? = null

    var onShowCallback: Runnable? = null

    //点击离开按钮后触发
    var onLeaveCallback: Runnable? = null

    private var expireTime: String = ""


    //开启VIP与当前价格
    private var openNowPrice: String = ""
    var onCloseCallback: Runnable? = null


    private var expireTimeTv: TextView? = null

    private var openNowPriceTv: TextView? = null

    private var titleDescTv: TextView? = null


    override fun callDismiss() {
        super.callDismiss()

    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    /**
     * Binds the views, then copies values stored earlier. An empty expireTime leaves the expiry
     * and title texts as the layout defines them.
     */
    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)


        //VIP到期时间修改
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // The title line is cleared when the expiry text equals one fixed decoded string; any
            // other expiry gets a different decoded title.
            if (StringDecoder.decode(byteArrayOf(),byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
            }

        }
        openNowPriceTv?.text = openNowPrice

        // Dismiss runs before the callback, so the callback sees a dialog that is already closing.
        findViewById<View?>(R.id.close_iv)?.setOnClickListener {
            this.dismiss()
            onCloseCallback?.run()
        }
        findViewById<View?>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }
        findViewById<View?>(R.id.cancel_tv)?.setOnClickListener {
            this.dismiss()
            onLeaveCallback?.run()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * 设置VIP有效期
     *
     */
    fun setExpireTime(expireTime: String) {
        // Stored so a later init can apply it. The view writes below do nothing while the views
        // are still null.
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
        // Before init the view is null and only the field changes; init then copies it.
        this.openNowPrice = price
        this.openNowPriceTv?.text = openNowPrice
    }

    override fun show() {
        super.show()
        // Runs only after the superclass has shown the dialog.
        onShowCallback?.run()
    }

}
