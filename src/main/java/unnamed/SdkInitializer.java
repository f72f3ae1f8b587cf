package unnamed;

import android.app.Application;

/** 第三方内容 SDK 的初始化：应用名、应用 id 与版本号 */
public final class SdkInitializer {
    private final String appName;
    private final String appId;
    private final int code;
    private Application application;

    SdkInitializer(String appName, String appId, int code) {
        this.appName = appName;
        this.appId = appId;
        this.code = code;
    }

    public void init(Application application) {
        // Only stores the application; nothing is checked until start.
        this.application = application;
    }

    /** 已拿到应用时视为初始化成功 */
    public boolean start() {
        // A code of 0, the builder's default when withCode is skipped, makes start return false.
        return application != null && appName != null && appId != null && code > 0;
    }
}
