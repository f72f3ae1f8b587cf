package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志格式：可带线程信息和调用栈，逐行输出到 logcat
 */
public class AdConfigBuilder implements ResultCallback8 {
    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private AdConfigBuilder(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onResult(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        // A null or empty tag, or one equal to the base tag, keeps the base tag. For example, base
        // "PRETTY_LOGGER" with "Net" gives "PRETTY_LOGGER-Net".
        String logTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag)
                ? tag : tag + "-" + onceOnlyTag;
        if (showThreadInfo) {
            Log.println(priority, logTag, "Thread: " + Thread.currentThread().getName());
        }
        // Frames are counted from the top of the current stack, which includes this method's own
        // call. methodOffset must not be negative.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // The loop stops at the end of the trace, so an offset past its length prints no frames.
        for (int i = 0; i < methodCount && methodOffset + i < trace.length; i++) {
            StackTraceElement element = trace[methodOffset + i];
            Log.println(priority, logTag, element.getClassName() + "." + element.getMethodName()
                    + " (" + element.getFileName() + ":" + element.getLineNumber() + ")");
        }
        // Each line is a separate logcat entry with the same tag and priority.
        for (String line : message.split("\n")) {
            Log.println(priority, logTag, line);
        }
    }

    /**
     * Defaults are: thread info on, two stack frames, offset 0, and tag "PRETTY_LOGGER".
     */
    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "PRETTY_LOGGER";

        /** 是否输出线程信息 */
        public Builder setDebug(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        /** 输出的调用栈行数 */
        public Builder setPosition(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        /** 调用栈跳过的层数 */
        public Builder setTimeout(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        /** 日志标签 */
        public Builder setCodeId(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public AdConfigBuilder build() {
            return new AdConfigBuilder(this);
        }
    }
}
