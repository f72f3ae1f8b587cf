package com.telmeno.core.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * exportSchema false: Room writes no schema file for this version.
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao statDao();
}
