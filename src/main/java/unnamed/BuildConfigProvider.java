package unnamed;

/**
 * 构建信息：产品配置标识
 */
public final class BuildConfigProvider {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BuildConfigProvider INSTANCE = new BuildConfigProvider();
    /**
     * One shared Info, so getBuildConfig always returns the same instance.
     */
    private final Info buildConfig = new Info();

    public static BuildConfigProvider getInstance() {
        return INSTANCE;
    }

    public Info getBuildConfig() {
        return buildConfig;
    }

    public static final class Info {
        /** 按产品取配置的标识 */
        public String getBuildConfig() {
            return GiftConstants.configTextAF;
        }

        /** 快手短剧频道的内容位；首次提交未带构建取值，数值为 0 */
        public long getUserId() {
            return 0L;
        }
    }
}
