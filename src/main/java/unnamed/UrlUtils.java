/*
 * Merges a parameter map into a URL. Keys already present with a non-empty value are rewritten in
 * the URL text by a regex replaceAll; the rest are appended through Uri.Builder. Both methods wrap
 * their work in the same elapsed-time print, guarded by a fixed threshold, which does not affect
 * the returned URL.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Returns url unchanged when url or key is empty. The key goes into the regex pattern unquoted
     * and the value into the replacement, so characters such as '.', '$' or '\' in them take on
     * regex meaning.
     */
    private static String replaceQueryValue(String url, String key, String value) {
            long beforeTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            }


        long afterTime = System.currentTimeMillis();
        if ((afterTime - beforeTime) > 1698044803894l) {
            System.out.println((afterTime - beforeTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    public static String mergeParams(String url, Map<String, String> params) {
        long beforeTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> newParameters = new HashMap<>();
        for (Map.Entry<String, String> r : params.entrySet()) {
            String key = r.getKey();
            // An existing but empty value counts as absent. For example, merging a=1 into ?a=
            // appends a second a=1 instead of filling the first.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                newParameters.put(key, r.getValue());
            } else {
                url = replaceQueryValue(url, key, r.getValue());
            }
        }
        if (newParameters.size() > 0) {
            // Re-parses url because the replacements above may have changed it. HashMap iteration
            // means appended keys come in no fixed order.
            Uri.Builder ub = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> r : newParameters.entrySet()) {
                ub.appendQueryParameter(r.getKey(), r.getValue());
            }
            url = ub.toString();
        }

        long afterTime = System.currentTimeMillis();
        if ((afterTime - beforeTime) > 1698044803894l) {
            System.out.println((afterTime - beforeTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }
}
