/*
 * Blends two packed ARGB colors by a fraction. The red, green and blue bytes are decoded from sRGB
 * to linear light, interpolated there, and encoded back. Alpha is interpolated straight from its
 * byte value with no curve.
 */
package unnamed;

public class ColorInterpolator {
    /**
     * Encodes linear light back to sRGB. Up to 0.0031308 the curve is a straight line; above that
     * it is a 1/2.4 power with a 1.055 scale and a 0.055 offset.
     */
    private static float linearToSrgb(float c) {
        if (c <= 0.0031308f)
            return c * 12.92f;
        else
            return (float) (1.055f * Math.pow(c, 1.f / 2.4f) - 0.055f);
    }

    /**
     * 在线性空间插值计算
     */
    public static int interpolateColor(
            float zerotoOne,
            int color1,
            int color2) {

        // Equal colors return unchanged, which skips the float round trip and any rounding drift.
        if (color1 == color2) {
            return color1; // 颜色一致
        }

        // 将输入的颜色参数转换为浮点数值，RGB 转到线性空间
        float a1 = ((color1 >> 24) & 0xff);
        float a2 = ((color2 >> 24) & 0xff);
        float r1 = srgbToLinear(((color1 >> 16) & 0xff) / 255.0f);
        float g1 = srgbToLinear(((color1 >> 8) & 0xff) / 255.0f);
        float b1 = srgbToLinear((color1 & 0xff) / 255.0f);
        float r2 = srgbToLinear(((color2 >> 16) & 0xff) / 255.0f);
        float g2 = srgbToLinear(((color2 >> 8) & 0xff) / 255.0f);
        float b2 = srgbToLinear((color2 & 0xff) / 255.0f);
        // 透明度：整数值 => 0~1
        float a1f = a1 / 255.f;
        float a2f = a2 / 255.f;
        // 颜色的混合计算
        float a = (a1f + ((a2f - a1f) * zerotoOne));
        // With zerotoOne 0.5, a red of 255 (linear 1.0) and a red of 0 (linear 0.0) blend to
        // linear 0.5. That encodes to about 0.735 sRGB, or 188, rather than the 128 a plain byte
        // average gives.
        float r = (r1 + ((r2 - r1) * zerotoOne));
        float g = (g1 + ((g2 - g1) * zerotoOne));
        float b = (b1 + ((b2 - b1) * zerotoOne));



        // 从线性空间转换到 sRGB 空间
        r = linearToSrgb(r) * 255f;
        g = linearToSrgb(g) * 255f;
        b = linearToSrgb(b) * 255f;
        a = a * 255f;
        // 从浮点数值，转换为最终的颜色值
        int ai = Math.round(a) << 24;
        int ri = Math.round(r) << 16;
        int gi = Math.round(g) << 8;
        int bi = Math.round(b);
        return ai | ri | gi | bi;
    }


    /**
     * Decodes an sRGB value in 0 to 1 to linear light. Up to 0.04045 it divides by 12.92; above
     * that it applies the 2.4 power curve.
     */
    private static float srgbToLinear(float f) {
        if (f <= 0.04045f)
            return f / 12.92f;
        else
            return (float) Math.pow((f + 0.055f) / 1.055f, 2.4f);
    }

}
