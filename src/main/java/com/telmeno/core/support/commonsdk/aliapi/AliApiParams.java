/*
 * Holds the parameters of an Alipay API request, taken from a string map and from a packed
 * parameter string found in that map. The constructor reads three entries straight from the map:
 * the app id, the auth token and the raw parameter string. It then splits the raw string into
 * fields and, for each field that starts with one of four known prefixes, strips the prefix and
 * optionally a wrapping marker to fill version, sign type, gateway or business content. Any value
 * whose source is missing stays null. The getters only return these stored values, and toString
 * joins four of them into one line.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AliApiParams {
    /**
     * version, signType, gateway and bizContent come only from fields inside rawParams; appId,
     * authToken and rawParams come directly from the map.
     */
    private String version;
    private String signType;
    private String appId;
    private String authToken;
    private String gateway;
    private String bizContent;
    private String rawParams;

    public AliApiParams(Map<String, String> params, boolean removeWrap) {
        // With a null map every field stays null.
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                appId = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawParams = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                authToken = params.get(key);
            }
        }
        // Without the raw parameter string there is nothing more to parse, so the four derived
        // fields stay null.
        if (rawParams == null) {
            return;
        }
        String[] fields = rawParams.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));
        // The first matching prefix wins for each field, a field that matches no prefix is
        // ignored, and a later field with the same prefix overwrites an earlier value.
        for (String field:fields) {
            if (field.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The prefix is removed before the wrapper, so the wrapping markers are looked for
                // on the value itself rather than on the whole field.
                gateway = trimWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), field), removeWrap);
            } else if (field.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                bizContent = trimWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), field), removeWrap);
            } else if (field.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                signType = trimWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), field), removeWrap);
            } else if (field.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                version = trimWrapper(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), field), removeWrap);
            }
        }

    }

    /**
     * Returns the input unchanged, null included, when removeWrap is false or the value is empty;
     * otherwise it removes the leading marker once and then the last character if it matches the
     * end marker.
     */
    private String trimWrapper(String raw, boolean removeWrap) {
        long startTime137 = System.currentTimeMillis();
        if (removeWrap && !TextUtils.isEmpty(raw)) {
            if (raw.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst treats its first argument as a regular expression, and the start
                // check above ensures a match exists.
                raw = raw.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (raw.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Only one trailing character is removed here.
                raw = raw.substring(0, raw.length() - 1);
            }
        }
        long endTime137 = System.currentTimeMillis();
        if ((endTime137 - startTime137) > 1698044803563L) {
            System.out.println((endTime137 - startTime137) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    /**
     * Cuts off as many leading characters as the prefix has, for example removePrefix("a=",
     * "a=xyz") gives "xyz"; the caller's startsWith check guarantees the source is long enough, so
     * substring cannot go out of range.
     */
    private String removePrefix(String rawContext, String source) {
        long startTime138 = System.currentTimeMillis();
        String result138 = source.substring(rawContext.length(), source.length());
        long endTime138 = System.currentTimeMillis();
        if ((endTime138 - startTime138) > 1698044803563L) {
            System.out.println((endTime138 - startTime138) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result138;
    }

    public String getVersion() {
        long startTime139 = System.currentTimeMillis();
        long endTime139 = System.currentTimeMillis();
        if ((endTime139 - startTime139) > 1698044803563L) {
            System.out.println((endTime139 - startTime139) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null unless a field with the version prefix was found in rawParams.
        return version;
    }

    public String getSignType() {
        long startTime140 = System.currentTimeMillis();
        long endTime140 = System.currentTimeMillis();
        if ((endTime140 - startTime140) > 1698044803563L) {
            System.out.println((endTime140 - startTime140) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signType;
    }

    public String getAppId() {
        long startTime141 = System.currentTimeMillis();
        String appId141 = appId;
        long endTime141 = System.currentTimeMillis();
        if ((endTime141 - startTime141) > 1698044803563L) {
            System.out.println((endTime141 - startTime141) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId141;
    }

    public String getRawParams() {
        long startTime142 = System.currentTimeMillis();
        long endTime142 = System.currentTimeMillis();
        if ((endTime142 - startTime142) > 1698044803563L) {
            System.out.println((endTime142 - startTime142) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is the whole packed string, returned without splitting or trimming.
        return rawParams;
    }

    public String getAuthToken() {
        long startTime143 = System.currentTimeMillis();
        long endTime143 = System.currentTimeMillis();
        if ((endTime143 - startTime143) > 1698044803563L) {
            System.out.println((endTime143 - startTime143) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return authToken;
    }

    public String getGateway() {
        long startTime144 = System.currentTimeMillis();
        String gateway144 = gateway;
        long endTime144 = System.currentTimeMillis();
        if ((endTime144 - startTime144) > 1698044803563L) {
            System.out.println((endTime144 - startTime144) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gateway144;
    }

    public String getBizContent() {
        long startTime145 = System.currentTimeMillis();
        long endTime145 = System.currentTimeMillis();
        if ((endTime145 - startTime145) > 1698044803563L) {
            System.out.println((endTime145 - startTime145) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bizContent;
    }

    @Override
    public String toString() {
        long startTime146 = System.currentTimeMillis();
        long endTime146 = System.currentTimeMillis();
        if ((endTime146 - startTime146) > 1698044803563L) {
            System.out.println((endTime146 - startTime146) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // version, gateway and bizContent are left out of this text, and fields that are still
        // null print as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + signType + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + rawParams + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
