/*
 * Opens a cached response body for a URL from a cache directory that holds an MD5-keyed pair of
 * files: key.0 with the headers and key.1 with the body. The header file is scanned line by line
 * for a gzip Content-Encoding. The body is then returned either as a raw file stream or through an
 * Okio gzip decoder. An empty URL, a missing file or any exception while opening yields null
 * instead of an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class CachedResponseReader {

    private static final int PLAIN_ENCODED = 0;
    private static final int GZIP_ENCODED = 1;

    public static InputStream openCachedStream(File cacheDir, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The key is the hex MD5 of the URL's UTF-8 bytes, so the same URL always maps to the same
        // file pair.
        ByteString bytes = ByteString.encodeUtf8(url.toString());
        String key = bytes.md5().hex();
        String responseFile = key + ".1";
        String headFile = key + ".0";

        File file = new File(cacheDir.getAbsolutePath(), headFile);
        File cachePath = new File(cacheDir.getAbsolutePath(), responseFile);
        // Both files must exist; a body without headers is treated as a cache miss.
        if (!file.exists() || !cachePath.exists()) {
            return null;
        }
        try {
            int encodeType = PLAIN_ENCODED;
            String header = null;

            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 1024);
            while ((header = bufferedReader.readLine()) != null) {
                // Case-sensitive substring match within one line, so a lowercase content-encoding
                // header leaves the body treated as plain.
                if (header.contains("Content-Encoding") && header.contains("gzip")) {
                    encodeType = GZIP_ENCODED;
                    break;
                }
            }
            bufferedReader.close();

            FileInputStream inputStream = new FileInputStream(cachePath);
            if (encodeType == PLAIN_ENCODED) {
                return inputStream;
            }
            // The plain stream is closed and the file reopened through Okio, because GzipSource
            // needs an Okio Source.
            inputStream.close();
            Source source = Okio.source(cachePath);
            GzipSource gzipSource = new GzipSource(source);
            // The caller owns the returned stream and must close it; data is inflated as it is
            // read.
            return Okio.buffer(gzipSource).inputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
