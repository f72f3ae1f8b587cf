package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 被屏蔽的日志 tag 集合
 */
public class LogTagFilter {
    private static final LogTagFilter INSTANCE = new LogTagFilter();
    private final Set<String> filteredTags = Collections.synchronizedSet(new HashSet<>());

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        // A null tag is never filtered; the synchronized set allows checks from several threads.
        return tag != null && filteredTags.contains(tag);
    }
}
