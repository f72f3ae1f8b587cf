/*
 * Download progress callback, with factories that chain listeners or adapt separate int and long
 * callbacks.
 */
package unnamed;

/**
 * 进度监听器
 */
public interface ProgressListener {
    void onProgress(int progress, long downloadedBytes);

    class Factory {
        private Factory() {}

        /**
         * 将两个监听器组合为一个，依次回调
         */
        public static ProgressListener chain(ProgressListener l1, ProgressListener l2) {
            // l1 runs before l2, and an exception from l1 stops l2; null listeners are not checked
            // and fail only when the lambda runs.
            return (p, d) -> {
                l1.onProgress(p, d);
                l2.onProgress(p, d);
            };
        }

        /**
         * 由进度回调和字节数回调构建监听器：
         * - onProgress 不为 null 时回调进度
         * - onSize 不为 null 时回调字节数
         */
        public static ProgressListener fromCallbacks(IntCallback onProgress, LongCallback onSize) {
            // Either callback may be null to ignore that value.
            return (p, d) -> {
                if (onProgress != null) onProgress.accept(p);
                if (onSize != null) onSize.accept(d);
            };
        }
    }
}
