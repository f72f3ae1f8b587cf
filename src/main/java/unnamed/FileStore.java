package unnamed;

import java.io.File;

public class FileStore extends BaseFileStore {

    public FileStore(File dir) {
        super(dir);
    }

    public FileStore(File dir, File assets) {
        super(dir, assets);
    }

    public FileStore(File dir, File assets, FileStoreListener listener) {
        super(dir, assets, listener);
    }
}
