/*
 * Performs decimal arithmetic, rounding and formatting for double, String and BigDecimal inputs,
 * doing the arithmetic itself in BigDecimal. Double inputs go through Double.toString, so each
 * operand enters as its shortest decimal form rather than its exact binary value, and the result
 * is narrowed back to double. String inputs are parsed with new BigDecimal and returned as strings
 * or BigDecimal. Scaled methods check the scale before doing any arithmetic and round with
 * HALF_UP. The class also shortens large counts and draws random integers from a range.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 统一解决浮点数的加减乘除、格式化 等运算
 *  Double 类型除法乘法运算提供精度丢失的解决方案
 */
public class DecimalCalculator {

    /**
     * 精度丢失默认保留位数
     */
    private static final int DEFAULT_SCALE = 10;


    // ==================== Double类型精确运算方法 ====================

    /**
     * 两个Double数相除
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 除法结果（保留10位小数）
     */
    public static double divideDefault(double v1, double v2) {
        // Passes DEFAULT_SCALE, so for example 1.0 / 3.0 gives 0.3333333333, rounded at the tenth
        // decimal place.
        return divideDoubles(v1, v2, DEFAULT_SCALE);
    }

    /**
     * 两个Double数相除（指定保留位数）
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 需要保留的位数（四舍五入）
     * @return 除法结果
     */
    public static double divideDoubles(double v1, double v2, int scale) {
        // A negative scale is rejected before any conversion, so the error comes from here rather
        // than from BigDecimal.
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Because of Double.toString, 0.1 enters as exactly 0.1; divide then rounds HALF_UP at
        // scale, e.g. 2.0 / 3.0 at scale 2 gives 0.67. A zero divisor makes BigDecimal throw
        // ArithmeticException, and NaN or infinite inputs make the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * 两个Double数相乘
     *
     * @param v1 乘数1
     * @param v2 乘数2
     * @return 乘积
     */
    public static double multiplyDoubles(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        // The product is exact before narrowing, e.g. 0.1 * 3 gives 0.3 here, while plain double
        // multiplication gives 0.30000000000000004.
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 两个Double数相乘（指定保留位数）
     *
     * @param v1    乘数1
     * @param v2    乘数2
     * @param scale 保留位数
     * @return 精确结果
     */
    public static double multiplyScaled(double v1, double v2, int scale) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        // The exact product is narrowed to double first and then handed to roundDouble, which
        // converts it back through Double.toString; the negative-scale check therefore runs only
        // after the multiplication.
        double result = bd1.multiply(bd2).doubleValue();
        return roundDouble(result, scale);
    }

    /**
     * 两个Double数相加
     *
     * @param v1 加数1
     * @param v2 加数2
     * @return 和
     */
    public static double addDoubles(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        // Example: 0.1 + 0.2 gives 0.3 here, while plain double addition gives
        // 0.30000000000000004.
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 两个Double数相减
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 差
     */
    public static double subtractDoubles(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        // Example: 1.0 - 0.9 gives 0.1 here, while plain doubles give 0.09999999999999998.
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 对Double数进行精确四舍五入（指定位数）
     *
     * @param value 原始值
     * @param scale 保留位数
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // HALF_UP rounds ties away from zero, e.g. 2.345 at scale 2 gives 2.35 and -2.345 gives
        // -2.35; the decimal string form stops 2.345 from being treated as 2.34499....
        return new BigDecimal(Double.toString(value))
                .setScale(scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    // ==================== 浮点数格式化方法 ====================

    /**
     * 格式化Double数值
     *
     * @param value 原始值
     * @return 格式化后的字符串
     */
    public static String formatDouble(double value) {
        return formatWithPattern(value);
    }

    /**
     * 使用固定模式格式化Double数值
     *
     * @param value        原始值
     * @return 格式化后的字符串
     */
    public static String formatWithPattern(double value) {
        // A new DecimalFormat is built on every call, so no instance is shared between threads;
        // DecimalFormat is not synchronized.
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return decimalFormat.format(value);
    }

    //===================== 字符串类型数据转换=================================

    /**
     * 使用固定模式格式化str转Double数值，无法解析时原样返回
     *
     * @param value        原始值
     * @return 格式化后的字符串
     */
    public static String formatString(String value) {
        try {
            // Text such as "abc" makes parseDouble throw NumberFormatException, which the catch
            // turns into returning the input unchanged; a null value throws NullPointerException
            // instead, and that is not caught.
            double doubleValue = Double.parseDouble(value);
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return decimalFormat.format(doubleValue);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 字符串相加并指定位数
     */
    public static String addString(String v1, String v2, int scale) throws IllegalAccessException {
        // This method and subtractStringScaled report a negative scale with the checked
        // IllegalAccessException, so callers must catch or declare it, while the other scaled
        // methods throw the unchecked IllegalArgumentException.
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The sum is exact and rounded once, e.g. "1.005" + "2" at scale 2 gives "3.01".
        return b1.add(b2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 字符串相减并指定位数
     */
    public static String subtractStringScaled(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Example: "5" - "1.234" at scale 1 is 3.766, which rounds to "3.8".
        return b1.subtract(b2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 获取剩余
     */
    public static String remainderString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // remainder takes the sign of the dividend, e.g. "-7" remainder "3" is -1, which becomes
        // "-1.00" at scale 2; a zero divisor throws ArithmeticException.
        return b1.remainder(b2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 获取剩余
     */
    public static BigDecimal remainderBigDecimal(BigDecimal v1, BigDecimal v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Same rounding as remainderString, but on BigDecimal operands, so there is no parsing
        // step.
        return v1.remainder(v2).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 相乘并指定保留精度
     */
    public static String multiplyStringScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Example: "1.25" * "3" is 3.75, which rounds HALF_UP at scale 1 to "3.8".
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 相乘并转成BigDecimal类型
     */
    public static BigDecimal multiplyToBigDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // No rounding: the scale of the result is the sum of the operand scales, e.g. "1.5" *
        // "2.25" is 3.375.
        return b1.multiply(b2);
    }

    /**
     * 相加操作（不精度丢失）
     */
    public static BigDecimal addToBigDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Exact sum whose scale is the larger of the two operand scales, e.g. "1.5" + "2.25" is
        // 3.75.
        return b1.add(b2);
    }

    /**
     * 相加后按固定模式格式化
     */
    public static String addAndFormat(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike addToBigDecimal, the exact sum is narrowed to double before formatting, so long
        // decimals can lose digits at this step.
        return df.format(b1.add(b2).doubleValue());
    }

    /**
     * 相减操作（不精度丢失）
     */
    public static BigDecimal subtractToBigDecimal(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Exact difference whose scale is the larger of the two operand scales.
        return b1.subtract(b2);
    }

    /**
     * 除法并指定保留精度
     */
    public static String divideString(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Passing a scale and rounding mode lets 1 / 3 return "0.33" at scale 2, where an unscaled
        // BigDecimal divide would throw for a non-terminating decimal; a zero divisor still throws
        // ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 除法并指定10位小数
     */
    public static String divideStringDefault(String v1, String v2) {
        // The literal 10 equals DEFAULT_SCALE but is written separately, so changing one does not
        // change the other.
        return divideString(v1, v2, 10);
    }

    /**
     * 保留小数位
     */
    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b = new BigDecimal(value);
        // BigDecimal.toString switches to exponent form for small magnitudes, e.g. "0.0000001" at
        // scale 7 comes back as "1E-7"; the other String-returning methods use the same toString.
        return b.setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 格式化原始计数：小于10000时原样返回，否则除以10000保留1位小数后拼接后缀。
     * @param count 原始数值
     * @return 格式化后的字符串
     */
    public static String formatCount(long count) {
        // Zero and negative counts return a separate decoded constant instead of a number.
        if (count <= 0){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Counts below 10000 come back as plain digits, e.g. 9999 gives "9999".
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Example: 123456 becomes 12.3456 here, then rounds to 12.3 before the suffix is
            // appended.
            double result = count / 10000.0; // 转换为万
            // 使用 BigDecimal 保留1位小数
            BigDecimal bd = new BigDecimal(Double.toString(result)).setScale(1, BigDecimal.ROUND_HALF_UP);
            // Concatenating a double prints its Double.toString form, so 20000 gives "2.0"
            // followed by the suffix rather than "2".
            return bd.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }



    /**
     * 随机生成[min, max]区间的随机整数
     */
    public static int randomInRange(int min, int max) {
        // Equal bounds return at once. Otherwise Math.random() lies in [0, 1), is scaled by the
        // span max - min + 1 and truncated, e.g. min 3 and max 5 give 3, 4 or 5.
        if (max == min) {
            return max;
        }
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * 随机生成[0, max]的随机整数（含max）
     */
    public static int randomUpTo(int max) {
        // With max 0, both bounds are equal, so the shortcut in randomInRange returns 0.
        return randomInRange(0, max);
    }

    /**
     * 大数判断
     */
    public static boolean isGreaterThan(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "2.0" against "2.00" is not greater and returns false.
        return b1.compareTo(b2) > 0;
    }
}
