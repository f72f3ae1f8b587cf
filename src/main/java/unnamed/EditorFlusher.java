package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

public class EditorFlusher {

    /**
     * Implements commit flush
     */
    static class CommitStrategy implements FlushStrategy {

        @Override
        public void apply(SharedPreferences.Editor editor) {
            editor.commit();
        }
    }

    /**
     * Implements flush using Apply
     */
    static class ApplyStrategy implements FlushStrategy {

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void apply(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }

    /**
     * Defines a strategy for applying/committing a SharedPreferences editor
     */
    interface FlushStrategy {
        void apply(SharedPreferences.Editor editor);
    }

    static FlushStrategy strategy;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            strategy = new ApplyStrategy();
        } else {
            strategy = new CommitStrategy();
        }
    }

    /**
     * Calls to Editor.apply() on systems that support it or Editor.commit() for older systems
     *
     * @param editor the editor to flush
     */
    public static void flush(SharedPreferences.Editor editor) {
        if (editor == null)
            return;
        strategy.apply(editor);
    }


}
