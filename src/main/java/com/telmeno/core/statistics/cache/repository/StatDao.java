package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.telmeno.core.base.utils.IdGenerator;
import com.telmeno.core.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class StatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertStats(List<Stat> stats);

    /** 整批缓存：每条内容存为一条事件 */
    @Transaction
    public void insertAll(List<String> contents) {
        // An empty list inserts nothing. eventName stays null on these rows.
        List<Stat> stats = new ArrayList<>();
        for (String content : contents) {
            Stat stat = new Stat();
            // A fresh id for each row, so rows of one batch do not replace each other.
            stat.sessionId = IdGenerator.generateUniqueId();
            stat.content = content;
            // queryAll orders rows by this time.
            stat.statCacheTime = TimeUtils.getTimestamp();
            stats.add(stat);
        }
        // One REPLACE insert inside the transaction, so the whole batch is stored or none of it
        // is.
        insertStats(stats);
    }

    /** 上次未传完的事件重新待传 */
    @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    public abstract void reset();

    /** 删掉已上报成功的 */
    @Query("DELETE FROM stat WHERE uploadSuccess = 1")
    public abstract void cleanUp();

    @Query("SELECT COUNT(*) FROM stat")
    public abstract int count();

    @Query("SELECT * FROM stat ORDER BY statCacheTime")
    public abstract List<Stat> queryAll();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    public abstract void deleteBySessionIds(List<String> sessionIds);
}
