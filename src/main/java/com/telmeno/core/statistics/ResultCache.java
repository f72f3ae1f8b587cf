package com.telmeno.core.statistics;

import java.util.HashSet;
import java.util.Set;

/** 上报中的结果值 */
final class ResultCache {
    private static final ResultCache INSTANCE = new ResultCache();
    /**
     * Touched only under the instance lock. A repeated save keeps one copy, so one remove clears
     * it.
     */
    private final Set<String> values = new HashSet<>();

    static ResultCache getInstance() {
        return INSTANCE;
    }

    synchronized void save(String value) {
        values.add(value);
    }

    synchronized void remove(String value) {
        values.remove(value);
    }
}
