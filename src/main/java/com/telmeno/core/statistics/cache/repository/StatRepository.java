package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.syvetor.basis.utils.AppContext;

/**
 * 统计事件缓存库
 */
public final class StatRepository {
    /**
     * volatile lets other threads see the database only once it is fully built, as double-checked
     * locking needs.
     */
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // Built from AppContext's context, so it does not depend on any caller's
                    // Activity.
                    database = Room.databaseBuilder(AppContext.getContext(), StatDatabase.class, "stat_cache.db").build();
                }
            }
        }
        return database;
    }

    public static StatDao getStatDao() {
        return getDatabase().statDao();
    }
}
