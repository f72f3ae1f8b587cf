package unnamed;

/**
 * 连签策略配置：渠道号末位 key 对应的间隔天数要求 first 与连签天数要求 second
 */
public class StreakConfig {
    public String key;
    /**
     * Boxed, so a field missing from the data stays null rather than 0.
     */
    public Integer first;
    public Integer second;
}
