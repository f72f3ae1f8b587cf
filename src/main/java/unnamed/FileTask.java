/*
 * Base for tasks tied to one file: setup stores the listener and file, and runIfFileExists then
 * calls the subclass's execute only if that file exists.
 */
package unnamed;

import java.io.File;

public abstract class FileTask {
    protected File file;
    protected UpdateInfo listener;

    /**
     * Returns false without calling execute when setup was never called or the file is gone; an
     * exception from execute is printed and also becomes false.
     */
    final boolean runIfFileExists() {
        if (this.file == null || !this.file.exists()) {
            return false;
        }
        try {
            return execute();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    final void setup(UpdateInfo listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    protected abstract void prepare() throws Exception;

    protected abstract boolean execute() throws Exception;
}
