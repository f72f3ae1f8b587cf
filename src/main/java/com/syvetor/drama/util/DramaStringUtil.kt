/*
 * Builds SpannableStrings whose chosen character ranges look like links and route somewhere when
 * tapped. Each builder decodes a full text and then marks each range with three spans: a
 * ClickableSpan subclass for the tap, a NoUnderlineSpan and a ForegroundColorSpan with a decoded
 * color. buildPairedLinkText takes its offsets from the lengths of decoded strings, while the
 * other two builders use fixed offsets. The nested span classes send taps to DramaRouterPath,
 * either to the web root or to the task page.
 */
package com.syvetor.drama.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.vipgift.StringDecoder

/**
 * 短剧通用字符串工具类
 * 构建带可点击链接的文本
 */
object DramaStringUtil {

    /**
     * 构建双链接文本
     */
    fun buildPairedLinkText(): SpannableString {
        val fullText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val spannableString = SpannableString(fullText)
        
        // 第一个可点击链接
        val firstLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // setSpan throws IndexOutOfBoundsException if end is before start or past the length of
        // fullText.
        val firstLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        
        // 设置第一个链接的点击事件
        val firstLinkSpan = RouteLinkSpanTwo()
        spannableString.setSpan(firstLinkSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置第一个链接样式：指定颜色，无下划线
        val firstNoUnderlineSpan = NoUnderlineSpan()
        // This span is added after the ClickableSpan, so its draw-state update runs later and
        // clears the underline that ClickableSpan turns on. The text of a SpannableString can't be
        // edited, so the INCLUSIVE start flag never widens the span.
        spannableString.setSpan(firstNoUnderlineSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a color it
        // recognises. This span is added last, so its color replaces the link color set by the
        // earlier spans.
        val firstWhiteColor = ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        spannableString.setSpan(firstWhiteColor, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 第二个可点击链接
        val secondLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // The second range uses its own decoded lengths, so it is placed independently of the
        // first range.
        val secondLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        
        // 设置第二个链接的点击事件
        val secondLinkSpan = RouteLinkSpanFive()
        spannableString.setSpan(secondLinkSpan, secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置第二个链接样式：指定颜色，无下划线
        val secondNoUnderlineSpan = NoUnderlineSpan()
        spannableString.setSpan(secondNoUnderlineSpan, secondLinkStart, secondLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val secondWhiteColor = ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        spannableString.setSpan(secondWhiteColor, secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 构建单个跳转链接文本，将第2到第10个字符设为可点击
     */
    fun buildSingleLinkText(): SpannableString {
        val fullText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val spannableString = SpannableString(fullText)
        
        // 设置链接部分为可点击
        val firstLinkStart = 2
        // The end is exclusive, so indices 2 through 9 are covered, which is eight characters.
        // fullText must be at least 10 characters long, or setSpan throws.
        val firstLinkEnd = 10
        val firstLinkSpan = RouteLinkSpanOne()
        spannableString.setSpan(firstLinkSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置链接样式：指定颜色，无下划线
        val noUnderlineSpan = NoUnderlineSpan()
        spannableString.setSpan(noUnderlineSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val whiteColor = ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        spannableString.setSpan(whiteColor, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 构建双跳转链接文本，将两段文字分别设为可点击
     */
    fun buildDualLinkText(): SpannableString {
        val fullText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val spannableString = SpannableString(fullText)
        
        // 设置第一段为可点击
        val firstLinkStart = 2
        val firstLinkEnd = 10
        val firstLinkSpan = RouteLinkSpanThree()
        spannableString.setSpan(firstLinkSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置词汇样式：指定颜色，无下划线
        val firstNoUnderlineSpan = NoUnderlineSpan()
        spannableString.setSpan(firstNoUnderlineSpan, firstLinkStart, firstLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val firstWhiteColor = ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        spannableString.setSpan(firstWhiteColor, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置第二段为可点击
        val secondLinkStart = 11
        // This covers indices 11 through 18, and the character at index 10 stays unstyled between
        // the two links. fullText must be at least 19 characters long.
        val secondLinkEnd = 19
        val secondLinkSpan = RouteLinkSpanFour()
        spannableString.setSpan(secondLinkSpan, secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 设置词汇样式：指定颜色，无下划线
        val secondNoUnderlineSpan = NoUnderlineSpan()
        spannableString.setSpan(secondNoUnderlineSpan, secondLinkStart, secondLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val secondWhiteColor = ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        spannableString.setSpan(secondWhiteColor, secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 路由链接点击事件 (one)
     * 单链接文本的点击，跳转到网页根路径
     */
    class RouteLinkSpanOne : ClickableSpan() {
        /**
         * The tapped view is ignored, and every tap triggers navigation to the web root.
         */
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWebRoot()
        }
    }

    /**
     * 路由链接点击事件 (two)
     * 双链接文本第一个链接的点击，跳转到网页根路径
     */
    class RouteLinkSpanTwo : ClickableSpan() {
        /**
         * This behaves the same as RouteLinkSpanOne. It is a separate class so the paired text's
         * first link has its own span type.
         */
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWebRoot()
        }
    }

    /**
     * 路由链接点击事件 (three)
     * 双跳转链接文本第一段的点击，跳转到网页根路径
     */
    class RouteLinkSpanThree : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWebRoot()
        }
    }

    /**
     * 路由链接点击事件 (four)
     * 双跳转链接文本第二段的点击，跳转到任务页面
     */
    class RouteLinkSpanFour : ClickableSpan() {
        /**
         * Taps on the second range of buildDualLinkText go to the task page instead of the web
         * root.
         */
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToTask()
        }
    }

    /**
     * 路由链接点击事件 (five)
     * 双链接文本第二个链接的点击，跳转到任务页面
     */
    class RouteLinkSpanFive : ClickableSpan() {
        /**
         * Taps on the second link of buildPairedLinkText also go to the task page.
         */
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToTask()
        }
    }

    /**
     * 无下划线样式
     */
    class NoUnderlineSpan : UnderlineSpan() {
        /**
         * This replaces the whole of UnderlineSpan's drawing, so the span never underlines. It
         * paints the text in the paint's linkColor unless a later ForegroundColorSpan overrides
         * it.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
