/*
 * Looks up a string value from three sources, each time matching a caller-given prefix. The
 * clipboard and content-provider reads split the text on a fixed delimiter and return the second
 * part only when the result has exactly two parts and the first equals the prefix; otherwise they
 * return an empty string. resolveCachedValue searches stored content for a prefix-keyed line. If
 * none is found it falls back to the Android ID and appends that as a new line, keeping the result
 * in a static field for later calls.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.ByteUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReferrerResolver {
    private static final String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the unlocked null check in resolveCachedValue sees a value written inside
     * the lock.
     */
    private static volatile String cachedValue = null;

    public static String readFromClipboard(Context context, String prefix) {
        long start = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only the first clip item is examined. Clips without text, or text that fails the
            // prefix test, give an empty string.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                CharSequence text = primaryClip.getItemAt(0).getText();
                if (text != null) {
                    // split takes a regular expression. Text "P<delim>V" with prefix "P" returns
                    // "V", but "P<delim>V<delim>W" has three parts and returns "".
                    String[] split = text.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (split != null && split.length == 2 && !TextUtils.isEmpty(split[0]) && split[0].equals(prefix)) {
                        String str = split[1];
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1698044804257L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698044804257L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044804257L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String readFromProvider(Context context, String prefix) {
        long start = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Appending an empty path segment leaves the parsed URI as the query target.
        Uri withAppendedPath = Uri.withAppendedPath(parse, "");
        String str = "";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(withAppendedPath, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws when the column is
                // absent, and the catch below turns that into an empty result.
                String[] strSplit = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}))).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (strSplit != null && strSplit.length == 2 && !TextUtils.isEmpty(strSplit[0]) && strSplit[0].equals(prefix)) {
                    str = strSplit[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released on both the success and the
            // exception paths.
            if (cursor != null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044804257L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return str;
    }

    public static String resolveCachedValue(final Context context, String prefix) {
        long start = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once a value exists, and the
        // inner check stops a second thread from repeating the lookup after it waits.
        if (cachedValue == null) {
            try {
                synchronized (ReferrerResolver.class) {
                    if (cachedValue == null) {
                        // The lookup runs only once per process. Whatever the first caller's
                        // prefix produces is returned afterwards for every prefix.
                        String keyPrefix = prefix + delimiter;
                        String content = ByteUtils.readContent(context, prefsKey);
                        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(content);
                        if (matcher.find()) {
                            String group = matcher.group();
                            if (!TextUtils.isEmpty(group)) {
                                // Newlines are removed before splitting, and everything after the
                                // first delimiter match is the value.
                                String[] strSplit = group.replace("\n", "").split(delimiter);
                                if (strSplit.length >= 2) {
                                    cachedValue = strSplit[1];
                                }
                            }
                        }
                        // If the fallback gives null, the field stays null and the next call tries
                        // again; an empty string stays cached.
                        if (TextUtils.isEmpty(cachedValue)) {
                            cachedValue = DeviceInfo2.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedValue)) {
                                // The value is stored as a "prefix + delimiter + value" line, so
                                // the pattern above can find it in a later process.
                                ByteUtils.appendContent(context, prefsKey, keyPrefix + cachedValue, "\n");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698044804257L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        String str2 = cachedValue;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044804257L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }
}
