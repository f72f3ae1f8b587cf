package unnamed;

import java.util.ArrayList;
import java.util.List;

/** APM 监控的配置与上报地址（APM SDK 为替身，不上报：为空） */
final class MonitorUrls {
    /**
     * Final references, but any class in the package can change the lists themselves.
     */
    static final List<String> settingUrls = new ArrayList<>();
    static final List<String> collectUrls = new ArrayList<>();
}
