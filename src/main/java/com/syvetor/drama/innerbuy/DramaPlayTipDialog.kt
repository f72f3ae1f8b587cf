/*
 * Shows a tip dialog that cannot be cancelled, whose text holds two tappable protocol links. The
 * cancel and agree buttons dismiss it and store cancelRunnable or agreeRunnable in runnable, which
 * callDismiss runs after the base dismissal.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 播放提示弹框
 */
class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {



    /**
     * Run on dismissal after agree is tapped; null runs nothing.
     */
    var agreeRunnable: Runnable? = null
    var cancelRunnable: Runnable? = null

    // 弹框关闭后要执行的动作，由点击的按钮决定
    private var runnable: Runnable? = null

    /**
     * Marks two ranges of the decoded text, each with a clickable span, an underline-removing span
     * and a color span. The bounds are lengths of other decoded strings, and setSpan throws
     * IndexOutOfBoundsException if start exceeds end or end exceeds the text length.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val content: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val sb = SpannableString(content)
        var start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        var end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        sb.setSpan(VipProtocolSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(DramaStringUtil.NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // parseColor throws IllegalArgumentException on a color string it does not recognize.
        sb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        sb.setSpan(SubscribeProtocolSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(DramaStringUtil.NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sb
    }

    override fun callDismiss() {
        super.callDismiss()
        // Null until a button sets it, so a dismissal before any tap runs nothing.
        this.runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // Back key and outside touch cannot cancel it, so the user leaves through the buttons.
        this.setCancelable(false)
        val tvContent = this.findViewById<TextView>(R.id.tv_content)
        val tvCancel = this.findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = this.findViewById<TextView>(R.id.tv_agree)
        if (tvContent != null) {
            tvContent.text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod delivers taps to the ClickableSpans; the transparent highlight
            // hides the pressed link's background.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener { view ->
                dismiss()
                this.runnable = cancelRunnable
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        if (tvAgree != null) {
            tvAgree.setOnClickListener { view ->
                dismiss()
                this.runnable = agreeRunnable
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


}
