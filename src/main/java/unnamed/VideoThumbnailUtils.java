/*
 * Builds a video thumbnail Bitmap from a file path through a provider chosen once, in the static
 * initializer, from the running API level. From GINGERBREAD_MR1 (API 10) on,
 * RetrieverThumbnailProvider pulls a frame with MediaMetadataRetriever and can scale it. Below
 * that, LegacyThumbnailProvider calls ThumbnailUtils.createVideoThumbnail. The two public static
 * methods only forward to the shared provider.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

import java.io.IOException;

public class VideoThumbnailUtils {

    /**
     * Package-private and not final, so other code in this package can swap the provider after the
     * static initializer has set it.
     */
    static LegacyThumbnailProvider provider;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            provider = new RetrieverThumbnailProvider();
        } else {
            provider = new LegacyThumbnailProvider();
        }
    }


    public static Bitmap createScaledThumbnail(String filePath,
                                               int kind,
                                               int targetWidth,
                                               int targetHeight) throws IOException {
        return provider.createScaledThumbnail(filePath, kind, targetWidth, targetHeight);
    }

    public static Bitmap createThumbnail(String filePath, int kind, int options) throws IOException {
        return provider.createThumbnail(filePath, kind, options);
    }

    /**
     * Both methods ignore targetWidth, targetHeight and options and return whatever ThumbnailUtils
     * builds for the given kind.
     */
    static class LegacyThumbnailProvider {

        public Bitmap createScaledThumbnail(String filePath,
                                            int kind,
                                            int targetWidth,
                                            int targetHeight) throws IOException {
            return ThumbnailUtils.createVideoThumbnail(filePath, kind);
        }

        public Bitmap createThumbnail(String filePath, int kind, int options) throws IOException {
            return ThumbnailUtils.createVideoThumbnail(filePath, kind);
        }
    }

    /**
     * TargetApi only quiets the lint API-level check; the version test in the static block is what
     * keeps this class from being created on older releases.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    static class RetrieverThumbnailProvider extends LegacyThumbnailProvider {
        @Override
        public Bitmap createScaledThumbnail(String filePath, int kind, int targetWidth, int targetHeight) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                retriever.setDataSource(filePath);
                // A negative time tells the retriever to return any frame it considers
                // representative, not a frame at a set position; kind is unused on this path.
                bitmap = retriever.getFrameAtTime(-1);
            } catch (RuntimeException ex) {
                // no frame could be read
            } finally {
                try {
                    // Release sits in finally so the retriever's native resources are freed even
                    // when setDataSource throws, for example on a bad path.
                    retriever.release();
                } catch (RuntimeException ex) {
                    // Ignore failures while cleaning up.
                }
            }
            // Scaling needs a non-null source, so a failed frame read yields null instead.
            if (bitmap == null) return null;
            // The output is exactly targetWidth by targetHeight, with filtering on, and aspect
            // ratio is not kept: a 1920x1080 frame scaled to 200x200 gets squashed. A width or
            // height of zero or less makes createScaledBitmap throw IllegalArgumentException.
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }

        @Override
        public Bitmap createThumbnail(String filePath, int kind, int options) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                retriever.setDataSource(filePath);
                bitmap = retriever.getFrameAtTime(-1);
            } catch (RuntimeException ex) {
                // no frame could be read
            } finally {
                try {
                    retriever.release();
                } catch (RuntimeException ex) {
                    // Ignore failures while cleaning up.
                }
            }
            // Returns the frame at its full size; options is not used, and the result is null when
            // no frame could be read.
            return bitmap;
        }


    }
}
