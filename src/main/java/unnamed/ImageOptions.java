/*
 * Configures the global Universal Image Loader and supplies shared display options that cache both
 * in memory and on disk. initImageLoader builds a configuration whose disk cache is rooted at
 * StorageConfig.imageCacheDir. It names cache files from a hash of the URI, with a sanitized last
 * path segment appended when one applies. Its downloader turns network IOExceptions into a null
 * stream. ImageLoader must be initialized before it can display images, so initImageLoader has to
 * run before getImageLoader's options are used. Each method times itself with
 * System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.common.storage.StorageConfig;
import com.telmeno.core.base.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageOptions {
    /**
     * One options object, built when the class loads, that every getImageLoader call returns.
     */
    private static final DisplayImageOptions imageLoader = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * True only when both checks return 0, which is PackageManager.PERMISSION_GRANTED; && skips
     * the second check once the first fails.
     */
    private static boolean hasRequiredPermissions() {
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AppContext.getContext(), com.syvetor.vipgift.StringDecoder.decode(
                new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(AppContext.getContext(), com.syvetor.vipgift.StringDecoder.decode(
                new byte[]{}, new byte[]{})) == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only above this threshold; below it the timing has no
        // effect.
        if (elapsed > 1698044804238L) {
            System.out.println(elapsed +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * 初始化Image configuration
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(
                                new FileStore(new File(StorageConfig.imageCacheDir), null,
                                        new HashCodeFileNameGenerator() {
                                            @Override
                                            public String generate(String imageUri) {
                                                long startTime = System.currentTimeMillis();
                                                try {
                                                    // TextUtils.isEmpty already treats null as empty.
                                                    // Either way, a missing URI gets a fixed name and
                                                    // never reaches Uri.parse.
                                                    if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                                        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    }

                                                    Uri uri = Uri.parse(imageUri);
                                                    // getLastPathSegment returns null when the URI has
                                                    // no path segments, and the name then falls through
                                                    // to the plain hash form below.
                                                    String lastPath = uri.getLastPathSegment();
                                                    if (lastPath != null) {
                                                        String sanitizeLastPath =
                                                                ByteUtils.sanitizeFileName(lastPath);
                                                        // The segment is appended only when sanitizing
                                                        // changed it. A null or unchanged result falls
                                                        // through to the plain form.
                                                        if (sanitizeLastPath != null && !sanitizeLastPath.equals(lastPath)) {
                                                            // super.generate uses the hash of the whole URI
                                                            // string, so the name stays tied to the full URI and
                                                            // not only to its last segment.
                                                            return super.generate(imageUri) +
                                                                    com.syvetor.vipgift.StringDecoder.decode(
                                                                            new byte[]{}, new byte[]{}) + sanitizeLastPath;
                                                        }
                                                    }
                                                    return super.generate(imageUri) +
                                                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                                                    new byte[]{});
                                                } finally {
                                                    // finally runs after whichever return was taken, so
                                                    // every path through generate is timed.
                                                    long elapsed = System.currentTimeMillis() - startTime;
                                                    if (elapsed > 1698044804238L) {
                                                        System.out.println(
                                                                elapsed +
                                                                com.syvetor.vipgift.StringDecoder.decode(
                                                                        new byte[]{}, new byte[]{}));
                                                    }
                                                }
                                            }
                                        })
                        )
                        .imageDownloader(
                                new BaseImageDownloader(context) {
                                    @Override
                                    protected InputStream getStreamFromNetwork(String imageUri, Object extra)
                                            throws IOException {
                                        long startTime =
                                                System.currentTimeMillis();
                                        try {
                                            // Timing wraps the parent download call itself.
                                            return super.getStreamFromNetwork(imageUri, extra);
                                        } catch (IOException e) {
                                            // A failed network read yields a null stream here.
                                            // Callers receive null and no IOException.
                                            return null;
                                        } finally {
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1698044804238L) {
                                                System.out.println(
                                                        elapsed +
                                                        com.syvetor.vipgift.StringDecoder.decode(
                                                                new byte[]{}, new byte[]{}));
                                            }
                                        }
                                    }
                                }
                        )
                        .build()
        );

        // Called with the same path that the disk cache was configured with above.
        ByteUtils.ensureDirectory(StorageConfig.imageCacheDir);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804238L) {
            System.out.println(elapsed +
                               com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回默认的 DisplayImageOptions
     */
    public static DisplayImageOptions getImageLoader() {
        long startTime = System.currentTimeMillis();
        // Every caller gets this same shared instance and never a fresh copy.
        DisplayImageOptions options = imageLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804238L) {
            System.out.println(elapsed +
                               com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }
}
