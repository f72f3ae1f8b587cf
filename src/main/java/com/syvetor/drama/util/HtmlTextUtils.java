/*
 * Styles TextView text in two ways: highlightMatches wraps each regex match in HTML built from
 * decoded pieces and highlightTag, then renders it with Html.fromHtml, while setGradientText
 * paints the text with a vertical two-color gradient through the view's Paint.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class HtmlTextUtils {

    /**
     * Public and not final, so any code can reassign it, which changes every later highlight.
     */
    public static String highlightTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void highlightMatches(String regStrIn, String matchStrIn, TextView matchTextView) {
        // regStrIn is used both as the regex and as the replacement text, so each match is
        // replaced by the pattern string itself, and any $ or backslash in it is read as
        // replacement syntax.
        matchTextView.setText(
                Html.fromHtml(
                        matchStrIn.replaceAll(
                                regStrIn,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + regStrIn + StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    /**
     * The gradient spans from y 0 to the text size, and CLAMP keeps the end color below that
     * height; Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
     */
    public static void setGradientText(TextView textView, String startColor, String endColor) {
        // 创建一个线性渐变 Shader
        LinearGradient linearGradient = new LinearGradient(
                0f, // 文本起始 x
                0f, // 文本起始 y
                0f, // 文本结束 x，水平方向不变，仅竖直渐变
                textView.getPaint().getTextSize(), // 文本结束 y
                Color.parseColor(startColor), // 起始颜色
                Color.parseColor(endColor), // 结束颜色
                Shader.TileMode.CLAMP); // 渐变方式
        // 将渐变 Shader 应用到 TextView 的 Paint 对象
        textView.getPaint().setShader(linearGradient);
        // 刷新 TextView 以更新显示
        textView.invalidate();
    }

}
