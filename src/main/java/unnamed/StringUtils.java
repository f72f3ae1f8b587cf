package unnamed;

import android.content.SharedPreferences;

/**
 * The StringUtils class provides utility methods for string operations and SharedPreferences interactions.
 */
public class StringUtils {

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static void putString2(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    // Concatenates two strings using a StringBuilder
    public static String concat(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }
}
