package com.telmeno.core.adcore.ad.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源优先级：默认值与后台配置值
 */
public class PriorityUtils {
    private static final Map<String, PriorityInfo> CONFIGURED = new HashMap<>();

    /**
     * An immutable name/priority pair.
     */
    public static class PriorityInfo {
        private final String name;
        private final int priority;

        public PriorityInfo(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }
    }

    public static class SourceInfo {
        public final String value;

        public SourceInfo(String value) {
            this.value = value;
        }
    }

    /** 后台为该平台配置的优先级，没有配置时为 null */
    public static PriorityInfo getConfiguredPriority(String key) {
        return CONFIGURED.get(key);
    }

    public static PriorityInfo getDefaultPriority(String key) {
        // Returns a new object on each call, with priority 0 for any key, including null.
        return new PriorityInfo(key, 0);
    }
}
