/*
 * Derives small integer codes from the last characters of a string, treating lowercase letters as
 * hex digits. currentCode applies this to the device ID from NetConfig, and containsCurrentCode
 * looks for that code in a delimited list. buildCode joins lastCharCode and checksum with a
 * decoded separator. generateCode works the other way: for a target code and a group, it searches
 * that group's 41 three-digit hex values for one whose last digit gives the target.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class ConfigValidator {
    public static final int INVALID = -1;
    
    /**
     * Returns INVALID (-1) when there is no device ID, so containsCurrentCode then searches the
     * list for "-1".
     */
    public static int currentCode() {
        String config = NetConfig.getDeviceId(AppContext.getContext());
        if (!TextUtils.isEmpty(config) && config.length() >= 1) {
            return charCheckValue(config.charAt(config.length() - 1));
        }
        return INVALID;
    }
    
    /**
     * Example "abc": 10*256 + 11*16 + 12 = 2748, and 2748 / 41 = 67, giving 68. Each run of 41
     * consecutive hex values shares one result, matching generateCode's groups that start at
     * 41*(group-1). Strings shorter than 3 characters give 1.
     */
    public static int checksum(String value) {
        try {
            if (!TextUtils.isEmpty(value) && value.length() >= 3) {
                char first = value.charAt(value.length() - 3);
                char second = value.charAt(value.length() - 2);
                char third = value.charAt(value.length() - 1);
                int firstValue = charValue(first);
                int secondValue = charValue(second);
                int thirdValue = charValue(third);
                return 1 + (firstValue * 256 + secondValue * 16 + thirdValue) / 41;
            }
        } catch (Exception e) {
            return 1;
        }
        return 1;
    }
    
    public static int lastCharCode(String value) {
        if (!TextUtils.isEmpty(value) && value.length() >= 1) {
            return charCheckValue(value.charAt(value.length() - 1));
        }
        // 777 marks empty input and lies outside the 1..8 range that charCheckValue produces.
        return 777;
    }
    
    // 十六进制字符的数值（取模16）
    public static int charValue(char c) {
        int result = c;
        if (c >= 'a') {
            result -= 87;
        }
        try {
            return result % 16;
        } catch (Exception e) {

        }
        return 1;
    }
    
    public static String buildCode(String value) {
        return lastCharCode(value) + StringDecoder.decode(new byte[]{}, new byte[]{}) + checksum(value);
    }
    
    /**
     * 判断分隔后的code列表是否包含当前客户端的code
     */
    public static boolean containsCurrentCode(String codes) {
        if (TextUtils.isEmpty(codes)) {
            return false;
        }
        String current = String.valueOf(currentCode());
        try {
            String[] parts = codes.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (final String part : parts) {
                if (current.equals(part)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
    
    /**
     * Expects "target<sep>group". A parse failure or a missing part is caught and returns "".
     * Example: target 1 and group 1 scan 0..40; "000" ends in '0', and 48 % 8 + 1 = 1, so the
     * result is the current milliseconds followed by "000".
     */
    public static String generateCode(String code) {
        String result = "";
        try {
            String[] parts = code.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int target = Integer.parseInt(parts[0]);
            int group = Integer.parseInt(parts[1]);
            int start = 41 * (group - 1);
            int end = start + 41 - 1;
            for (int i = start; i <= end; ++i) {
                String hex = String.format("%03x", i);
                if (charCheckValue(hex.charAt(hex.length() - 1)) == target) {
                    result = System.currentTimeMillis() + hex;
                    break;
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }
    
    // 字符数值映射到1..8
    public static int charCheckValue(char c) {
        int result = c;
        if (c >= 'a') {
            result -= 87;
        }
        try {
            return (1 + result % 8);
        } catch (Exception e) {

        }
        return 1;
    }

}
