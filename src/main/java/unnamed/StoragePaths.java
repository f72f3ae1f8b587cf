/*
 * Storage path constants: an absolute external storage root and a pictures subpath relative to it.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {

    /**
     * Evaluated once, when the interface is first initialised, so later storage changes are not
     * reflected.
     */
    String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();

    /**
     * This is relative, with no root prefix, so it needs joining with a base directory such as
     * EXTERNAL_ROOT.
     */
    String PICTURES_PATH = Environment.DIRECTORY_PICTURES + File.separator + GiftConstants.configTextAF;
}
