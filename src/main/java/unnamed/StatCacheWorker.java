/*
 * Queues statistics work onto a Handler whose callback is this object, so every database access
 * for cached Stat rows happens on that handler's thread rather than the caller's. The enqueue and
 * request methods only post messages. dispatchMessage then inserts single stats or batches, clears
 * the table, or counts rows. Past a threshold, it reads and deletes them inside one Room
 * transaction through call() and hands them to the uploader. Lock errors are retried by re-sending
 * message copies, and a one-time reflective hook wraps Room's invalidation refresh task.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据库操作都封装到子线程回调.业务逻辑才不在乎你数据存取.
 */
final class StatCacheWorker implements Handler.Callback , Callable {
    /**
     * Becomes true only after the refresh task has been replaced; while false, each handled
     * message tries the hook again.
     */
    private volatile boolean hookInstalled = false;
    private final StatBatchReporter uploader;
    private final Handler handler ;
    /**
     * Asked to schedule a flush whenever a trim finds cached rows; may be null, which
     * dispatchMessage checks.
     */
    private final  EventBuffer listener;
    StatCacheWorker(EventConfig config, EventBuffer listener){
        uploader = new StatBatchReporter(config);
        this.listener = listener;
        // The handler is created with this object as its callback, so every message posted by the
        // methods below comes back to handleMessage.
        handler= StatisticsUtils.createHandler(StringDecoder.decode(new byte[]{},new byte[] {}), this);
    }

    /**
     * Message codes; each requester posts one and dispatchMessage switches on it.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_INSERT_BATCH = 102;
    private static final int MSG_TRIM = 103;
    private static final int MSG_INSERT_STAT = 104;

    /**
     * Runs on the handler's thread. A message re-sent by retryOnLock carries its original object
     * wrapped in MessagePayload, so each case unwraps it before casting.
     */
    private void dispatchMessage(Message msg){
        long start = System.currentTimeMillis();
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_INSERT_STAT:
                Stat stat = null;
                if(payload instanceof MessagePayload){
                    stat = (Stat)((MessagePayload)payload).payload;
                }else {
                    stat = (Stat)payload;
                }
                // A full disk only skips this insert; the log line below still runs.
                try {
                    StatRepository.getStatDao().insert(stat);
                } catch ( SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{}) + stat);
                break;
            case MSG_CLEAR:
                // reset runs before cleanUp on the same DAO, and because the handler processes
                // messages one at a time, no insert can run between them.
                StatRepository.getStatDao().reset();
                StatRepository.getStatDao().cleanUp();
                StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[] {}));
                break;
            case MSG_INSERT_BATCH:
                JSONObject json = null;
                if(payload instanceof MessagePayload){
                    MessagePayload messagePayload = (MessagePayload)payload;
                    json = (JSONObject)messagePayload.payload;
                }else {
                    json = (JSONObject)payload;
                }
                // Only a non-null, non-empty parsed list is inserted; an empty batch touches
                // nothing in the DAO.
                List strings = StatisticsUtils.parseStringList(json);
                if (strings != null && !strings.isEmpty()) {
                    StatRepository.getStatDao().insertAll(strings);
                    StatisticsUtils.logMessage( StringDecoder.decode(new byte[]{},new byte[]{}) + strings);
                }
                break;
            case MSG_TRIM:
                StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[] {}));
                // The limit arrives as a boxed Integer from requestTrim; after a lock retry it
                // sits inside MessagePayload.
                int limit = 0;
                if(payload instanceof MessagePayload){
                    limit = (Integer)((MessagePayload)payload).payload;
                }else {
                    limit = (Integer)payload;
                }
                int count = 0;
                // If counting fails, count stays 0, which skips both the flush request and the
                // upload below.
                try {
                    count = StatRepository.getStatDao().count();
                }catch ( Exception e){
                    AppLogger.error(StringDecoder.decode(new byte[]{},new byte[]{}),e);
                }


                // Any cached row, even below the limit, asks the listener for a flush with
                // argument 2.
                if(listener!=null && count!=0){
                    listener.scheduleFlush(2);
                }
                //频次达到规则
                if(count!=0 && count >= limit){
                    // Reached only when count is nonzero and at least limit. With limit 50, 49
                    // rows stay cached and 50 rows upload; limit 0 from requestTrimAll uploads any
                    // nonzero count.
                    boolean isAdFree = ServiceLocator.getInstance().getService(IModuleSceneAdService.class).isDisableAndroidId();
                    //禁用 Android ID 时跳过上报
                    if(isAdFree){
                        // This break leaves the whole switch, so nothing is read, deleted or
                        // uploaded and the rows stay cached.
                        StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[] {}));
                        break;
                    }
                    try {
                        // runInTransaction calls this object's call(), which reads every row and
                        // deletes them by session id in one transaction; the list is uploaded only
                        // after that returns.
                        List<Stat> stats = (List<Stat>)StatRepository.getDatabase().runInTransaction(this);
                        this.uploader.reportStats(stats);
                        StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{}) + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Elapsed milliseconds are printed only when they exceed the fixed threshold; the same
        // check closes every method below.
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 把这里当成是dB的消息处理
     */
    @Override
    public boolean handleMessage(Message message) {
        // Always returns false, so under Android's Handler rules the handler's own handleMessage
        // is still called after this callback.
        long start = System.currentTimeMillis();
        // A null message returns before the hook or any database work.
        if(message == null){
            long duration = System.currentTimeMillis() - start;
            if(duration > 1698044804181L){
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // The hook is attempted before each dispatch until it succeeds once.
        hookInvalidationTracker();
        try {
            // A locked database hands a copy to retryOnLock, because the Looper recycles the
            // original after dispatch. Disk-full and disk I/O errors are only printed, and any
            // other exception propagates.
            dispatchMessage(message);
        }catch (SQLiteDatabaseLockedException e){
            //消息复制一份.
            retryOnLock(Message.obtain(message) , e);
        }catch (SQLiteFullException e){
            e.printStackTrace();
        } catch ( SQLiteDiskIOException e2){
            e2.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    /**
     * 对锁表异常的消息重发策略.
     */
    private void retryOnLock(Message message, SQLiteDatabaseLockedException e){
        // A message seen for the first time has a plain obj, so it is wrapped with retryCount 1
        // and re-sent after 3 s. A wrapped message with retryCount 1 is re-sent after 5 s with the
        // same count, and any other count rethrows e.
        long start = System.currentTimeMillis();
        Object payload = message.obj;
        if(payload instanceof MessagePayload){
            MessagePayload  payload1 = (MessagePayload )payload;
            int retryCount = payload1.retryCount;
            if(retryCount!=1){
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698044804181L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                throw e;
            }
            //之前已经重试过一次，清除表锁状态
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            // The retry count stays 1, so a later lock on this message takes this branch again.
            handler.sendMessageDelayed(message,5*1000);
        }else {
            payload = new MessagePayload();
            MessagePayload payload1 = (MessagePayload)payload;
            payload1.retryCount = 1;
            // The original obj is kept inside the wrapper so dispatchMessage can still reach it.
            payload1.payload = message.obj;
            message.obj = payload;
            AppLogger.debug(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message,3*1000);
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Replaces a Runnable field of Room's InvalidationTracker, found by name through reflection,
     * with a wrapper that runs the original and logs any Exception it raises instead of letting it
     * escape.
     */
    private void hookInvalidationTracker(){
        long start = System.currentTimeMillis();
        if(hookInstalled){
            long duration = System.currentTimeMillis() - start;
            if(duration > 1698044804181L){
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            final Field refreshField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            refreshField.setAccessible(true);
            final Runnable originalTask = (Runnable)refreshField.get(tracker);
            // A null task leaves hookInstalled false, so the next message tries again.
            if(originalTask==null){
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698044804181L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            refreshField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try{
                        // originalTask is captured once, and the wrapper always delegates to that
                        // instance.
                        originalTask.run();
                    }catch (Exception e){
                        AppLogger.error(StringDecoder.decode(new byte[]{},new byte[]{}),e);
                    }
                    long duration = System.currentTimeMillis() - start;
                    if(duration > 1698044804181L){
                        System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                }
            });
            hookInstalled = true;
        }catch (Exception e){
            // Reflection failures are logged and leave hookInstalled false, so every later message
            // retries the lookup.
            AppLogger.error(StringDecoder.decode(new byte[]{},new byte[]{}),e);
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void requestFlush(){
        long start = System.currentTimeMillis();
        // Posts MSG_CLEAR, so the reset and cleanUp run later on the handler thread and this
        // returns at once.
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void submitBatch(JSONObject stats){
        long start = System.currentTimeMillis();
        // App info is added on the calling thread before the batch is posted for parsing and
        // insertion.
        JSONObject appInfo = AppInfoUtils.appendAppInfo(stats);
        Message insertMsg = handler.obtainMessage(MSG_INSERT_BATCH, appInfo);
        handler.sendMessage(insertMsg);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void enqueueStat(String category, JSONObject event){
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert waits for the handler.
        Stat stat = StatisticsUtils.createStat(category , event);
        Message msg =  handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(msg);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 请求检查缓存条数，达到阈值时打包上报
     */
    void requestTrim(int limit){
        long start = System.currentTimeMillis();
        // limit is autoboxed into msg.obj, and dispatchMessage casts it back to Integer.
        Message trimMsg = handler.obtainMessage(MSG_TRIM, limit);
        handler.sendMessage(trimMsg);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    void requestTrimAll(){
        long start = System.currentTimeMillis();
        // A limit of 0 makes any nonzero row count pass the threshold check.
        requestTrim(0);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 用于打包上传到服务端
     */
    public List<Stat> collectStats() throws Exception {
        // Runs through call() inside the transaction started for MSG_TRIM. cleanUp runs first; if
        // the query then fails, an empty list is returned and nothing is deleted.
        long start = System.currentTimeMillis();
        List<Stat> stats = null;
        StatRepository.getStatDao().cleanUp();
        try{
            stats = StatRepository.getStatDao().queryAll();
        }catch (Exception e){
            stats = new ArrayList<>();
            AppLogger.error(StringDecoder.decode(new byte[]{},new byte[] {}),e);
        }
        List<String> uploadIds = new ArrayList<>();
        if(stats.isEmpty()){
            long duration = System.currentTimeMillis() - start;
            if(duration > 1698044804181L){
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return stats;
        }
        // Only rows whose session ids appear in the list just read are deleted, and that same list
        // is returned for upload.
        for (Stat stat : stats) {
            uploadIds.add(stat.sessionId);
        }
        StatRepository.getStatDao().deleteBySessionIds(uploadIds);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return stats;
    }

    /**
     * 向Android Hander发送延时消息时候，作为附带的收发信息，你可以传递任何对象
     */
    private static class MessagePayload{
        /**
         * retryOnLock only ever sets this to 1, when it first wraps a message.
         */
        int retryCount;
        /**
         * The original msg.obj: a Stat, JSONObject, Integer or null, depending on the message
         * code.
         */
        Object payload;
    }

    /**
     * Lets Room's runInTransaction run collectStats, so reading and deleting the rows share one
     * transaction.
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> result = collectStats();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698044804181L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
