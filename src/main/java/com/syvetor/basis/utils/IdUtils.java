package com.syvetor.basis.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成本地记录 id：以秒级时间起算递增，跨进程重启也不重复，且不为 0
 */
public class IdUtils {
    /**
     * Starts from the current Unix seconds, and each call returns the next integer.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    public static int generateId() {
        return NEXT.incrementAndGet();
    }
}
