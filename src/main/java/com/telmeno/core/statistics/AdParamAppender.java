/*
 * Tags ad traffic with the two parts of a SceneAdPath, either as query parameters on a URL or as
 * keys inside a nested object of a JSON string. appendAdPath returns an empty or null URL
 * unchanged and otherwise rebuilds the URL with both parameters appended, keeping any existing
 * query. appendAdPathToJson reuses the nested object when the JSON already has one and creates it
 * otherwise, then writes the whole document back out. If the input is not valid JSON, the stack
 * trace is printed and the raw string is returned unchanged.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamAppender {

    public static String appendAdPath(String url, SceneAdPath adPath) {
        long startTime976 = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long endTime976 = System.currentTimeMillis();
            if ((endTime976 - startTime976) > 1698044804179L) {
                System.out.println((endTime976 - startTime976) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // appendQueryParameter URL-encodes the value and keeps any parameters already present, so
        // a URL with an existing query gains two more pairs after them.
        uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), adPath.getPrimaryPart());
        uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), adPath.getSecondaryPart());

        String newUrl = uriBuilder.toString();
        long endTime976 = System.currentTimeMillis();
        if ((endTime976 - startTime976) > 1698044804179L) {
            System.out.println((endTime976 - startTime976) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }

    public static String appendAdPathToJson(String raw, SceneAdPath adPath) {
        long startTime977 = System.currentTimeMillis();
        String result977 = raw;
        String ext = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject jsonObject = new JSONObject(raw);
            // optJSONObject yields null both when the key is absent and when its value is not an
            // object, so in either case a fresh object replaces it.
            JSONObject extObject = jsonObject.optJSONObject(ext);
            if (extObject == null) {
                extObject = new JSONObject();
            }
            // With org.json, putting a null value removes the key instead of storing null.
            extObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPath.getPrimaryPart());
            extObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPath.getSecondaryPart());
            // Putting the object back is needed only for a newly created one; an existing one is
            // modified in place.
            jsonObject.put(ext, extObject);
            result977 = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime977 = System.currentTimeMillis();
        if ((endTime977 - startTime977) > 1698044804179L) {
            System.out.println((endTime977 - startTime977) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result977;
    }
}
