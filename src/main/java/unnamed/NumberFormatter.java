/*
 * Number helpers for display: fixed-pattern formatting through String.format, a digits-only check,
 * an int array maximum, half-up rounding to one decimal, and a byte count turned into sized text.
 * Each method reads System.currentTimeMillis before and after its work and prints the elapsed
 * milliseconds with a suffix to standard output only when that exceeds the 1698044803893L
 * constant; the timing never changes the returned value. No state is shared, so the methods can be
 * called in any order.
 */
package unnamed;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

/**
 * 数字格式化工具类
 */
public class NumberFormatter {

    /**
     * 按固定格式格式化数字
     */
    public static String formatPrice(double num) {
        long startTime = System.currentTimeMillis();
        // The pattern is decoded on each call, and String.format uses the default locale, so the
        // decimal separator in the result can differ by device.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按固定格式格式化数字
     */
    public static String formatDouble(double num) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断字符串是否全部由数字组成
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        // null is answered as not numeric instead of throwing.
        if (str == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            // 耗时超过阈值时输出
            if (elapsed > 1698044803893L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty string skips the loop and returns true. Character.isDigit accepts any Unicode
        // decimal digit, not just 0 to 9, so full-width digits also pass.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803893L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 计算最大值
     */
    public static int maxOf(int[] list) {
        long startTime = System.currentTimeMillis();
        // list[0] seeds the maximum, so the array must be non-null with at least one element; an
        // empty array throws ArrayIndexOutOfBoundsException. Example: {3, 9, 2} starts at 3, moves
        // to 9 and returns 9.
        int max = list[0];
        for (int num : list) {
            if (num > max) {
                max = num;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * 取一位小数
     */
    public static double roundOneDecimal(double num) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so rounding works on the printed
        // decimal: 2.25 becomes 2.3, and -2.25 becomes -2.3 because half-up rounds ties away from
        // zero.
        double result = java.math.BigDecimal.valueOf(num)
                .setScale(1, java.math.BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按固定格式格式化数字
     */
    public static String formatRate(double num) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时输出
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将字节数转换为带单位的可读大小
     */
    public static String formatSize(double size, int decimalPlaces) {
        long startTime = System.currentTimeMillis();
        // Each step divides by 1024 and the first quotient below 1 picks the unit. Example: 1536
        // bytes gives kiloByte 1.5 with megaByte below 1, so with decimalPlaces 2 the text is 1.50
        // followed by the kilobyte-range suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is concatenated without rounding, so 512 shows as
            // 512.0 and decimalPlaces is ignored; zero and negative sizes also end here.
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            // 耗时超过阈值时输出
            if (elapsed > 1698044803893L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Converting through Double.toString lets setScale round the short decimal form rather
            // than the binary expansion; a negative decimalPlaces rounds to tens, hundreds and so
            // on.
            String result = new BigDecimal(Double.toString(kiloByte)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803893L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Recomputed from size in a single division by 1024 squared; the value matches
            // megaByte up to floating-point rounding.
            megaByte = (size / 1048576);
            String result = new BigDecimal(Double.toString(megaByte)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803893L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            gigaByte = (size / 1073741824);
            String result = new BigDecimal(Double.toString(gigaByte)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803893L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Every size of a terabyte or more ends here, with no larger unit. This branch uses the
        // BigDecimal(double) constructor, which rounds the exact binary value instead of its
        // Double.toString text.
        String result = new BigDecimal(teraBytes).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
