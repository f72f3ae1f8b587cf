package unnamed;

/**
 * 按事件计数的频次规则：上报事件、记录错误、检查是否达到限制（返回大于 0 为受限）
 */
public interface StatsReporter {
    void report(String key, String name, String tag, int count, String extra);

    void reportError(String key, String name, String tag);

    /**
     * A positive result means the limit is reached; 0 or less means allowed.
     */
    int check(String key, String name, String tag, boolean includeSub, boolean checkAvailable);
}
