/*
 * Keeps debug settings as text lines in an app storage file. Each entry is the key plus the
 * current app id, then a separator, then the value. getValue and setValue act only in debug mode
 * with a granted permission; otherwise getValue returns the default and setValue does nothing.
 * Both are synchronized on the shared instance, so setValue's read-modify-write does not
 * interleave with other calls in this process.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.base.utils.FileStorageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugConfigStore {
    /**
     * Volatile so the unlocked null test in getInstance sees a fully built instance.
     */
    private static volatile DebugConfigStore instance;
    private static final String logFile = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface ConfigKeys {
        public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private DebugConfigStore() {
    }

    /**
     * The lock is taken only while no instance exists. The second null test inside it keeps two
     * racing threads from creating two instances.
     */
    public static DebugConfigStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugConfigStore.class) {
                try {
                    if (instance == null) {
                        instance = new DebugConfigStore();
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803941L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        DebugConfigStore debugConfigStore = instance;
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1698044803941L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugConfigStore;
    }

    public synchronized String getValue(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Entries are stored one per line as key + app id + separator + value
            String masterKey = key + SdkCore.getAppId() + separator;
            String logString = FileStorageUtils.readFile(SdkCore.getApplication(), logFile);
            // Key and separator go into the pattern unescaped, so any regex characters in them act
            // as pattern syntax. find stops at the first matching line.
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + masterKey + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(logString);
            if (matcher.find()) {
                String group = matcher.group();
                if (!TextUtils.isEmpty(group)) {
                    // The separator is also read as a regex. For key k, app id A and value v, the
                    // line k A separator v splits into pieces, and v comes back as the second one.
                    // If v contains the separator, only the part before it is returned. An empty v
                    // leaves a single piece, so the default is returned.
                    String[] split = group.replace("\n", "").split(separator);
                    if (split.length > 1) {
                        String str = split[1];
                        long elapsed3 = System.currentTimeMillis() - startTime;
                        if (elapsed3 > 1698044803941L) {
                            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return str;
                    }
                }
            }
            long elapsed4 = System.currentTimeMillis() - startTime;
            if (elapsed4 > 1698044803941L) {
                System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    public synchronized void setValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String newKey = key + SdkCore.getAppId() + separator;
            String logString = FileStorageUtils.readFile(SdkCore.getApplication(), logFile);
            // contains checks plain text, while the replacement below uses a regex. An empty file
            // or an absent key appends a new line instead.
            if (!TextUtils.isEmpty(logString) && logString.contains(newKey)) {
                // Every matching line is rewritten. In replaceAll a dollar sign or backslash in
                // value is read as replacement syntax, not as literal text.
                FileStorageUtils.writeFile(SdkCore.getApplication(), logFile, logString.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + newKey + StringDecoder.decode(new byte[]{}, new byte[]{}), newKey + value + "\n"));
            } else {
                FileStorageUtils.appendFile(SdkCore.getApplication(), logFile, newKey + value, "\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
