/*
 * Finds MIME types through Android's MimeTypeMap, either from a bare extension or from a URL whose
 * extension getFileExtension extracts.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    public static String getMimeTypeFromExtension2(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
    }

    public static String getFileExtension(String url) {
        String extension = url.toLowerCase();
        if(!TextUtils.isEmpty(extension)) {
            int fragment = extension.lastIndexOf('#');
            if(fragment > 0) {
                extension = extension.substring(0, fragment);
            }

            fragment = extension.lastIndexOf('?');
            if(fragment > 0) {
                extension = extension.substring(0, fragment);
            }

            fragment = extension.lastIndexOf('/');
            if(fragment >= 0) {
                extension = extension.substring(fragment + 1);
            }

            // A name with no dot, such as "readme", falls through to the empty string, and
            // "archive.tar.gz" yields only "gz".
            if(!extension.isEmpty()) {
                fragment = extension.lastIndexOf('.');
                if(fragment >= 0) {
                    return extension.substring(fragment + 1);
                }
            }
        }

        return "";
    }
}
