/*
 * Thin disk cache for the image loading library: each constructor passes its cache directory,
 * optional second directory and file name generator straight to BaseDiskCache and adds no
 * behavior.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class FileStore extends BaseDiskCache {

    public FileStore(File dir) {
        super(dir);
    }

    public FileStore(File dir, File assets) {
        super(dir, assets);
    }

    public FileStore(File dir, File assets, FileNameGenerator listener) {
        super(dir, assets, listener);
    }
}
