package unnamed;

/** SdkInitializer 的构建器 */
public final class TimedCreator {
    private final String appName;
    /**
     * Stays 0 unless withCode is called.
     */
    private int code;

    private TimedCreator(String appName) {
        this.appName = appName;
    }

    public static TimedCreator createTimed(String appName) {
        return new TimedCreator(appName);
    }

    public TimedCreator withCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * Each call builds a new SdkInitializer from the current values.
     */
    public SdkInitializer build(String appId) {
        return new SdkInitializer(appName, appId, code);
    }
}
