/*
 * Batches stored log entries for one appId out of LogDatabase and posts them through
 * UploadDispatcher. start registers the scheduler for time events and registers an upload task.
 * Each onTimeEvent may end a timed disable and then calls checkAndUpload. That method uploads when
 * forced, when the backlog exceeds maxBatchSize, or when maxIntervalSeconds has passed.
 * reloadSettings must run before anything can be sent, because sendLogs refuses to post without a
 * header.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传调度器
 */
public class LogUploadScheduler implements TimeEventListener {
    /*用于判断上传日志间隔时间是否满足最小发送间隔*/
    private long lastUploadTime = 0;

    /**
     * Stamp taken by disableFor, compared in onTimeEvent against the time it receives.
     */
    private long lastEventTime;
    /**
     * Length of the current disable in ms; 0 means no timed re-enable is pending.
     */
    private long timeoutMs;
    /**
     * Seconds allowed between uploads before one is forced, even for a small backlog.
     */
    private int maxIntervalSeconds = 120;
    //一次上报日志的最大条数
    private int maxBatchSize = 100;
    /**
     * Both flags are volatile so changes made on other threads are seen by the time-event thread.
     */
    private volatile boolean enabled = true;
    private volatile boolean paused = false;
    private Context context;
    private LogDatabase logDatabase;
    private String appId;
    private JSONObject header;

    public LogUploadScheduler(Context context, String appId) {
        this.context = context;
        logDatabase = LogDatabase.getInstance(context);
        this.appId = appId;
    }

    /**
     * Removes entries through LogDatabase using the highest id that was just sent.
     */
    private int deleteLogsBefore(long logId) {
        return logDatabase.deleteLogs(appId, logId);
    }

    private List<LogEntry> loadLogs(int limit) {
        // appId must parse as an int here, though other LogDatabase calls take it as a string.
        return logDatabase.queryLogs(Integer.parseInt(appId), limit);
    }

    private void setMaxIntervalSeconds(int value) {
        // Non-positive settings are ignored, so the previous or default value of 120 stays in
        // force.
        if (value <= 0) {
            return;
        }
        maxIntervalSeconds = value;
    }

    private void setHeader(JSONObject value) {
        header = value;
    }

    /**
     * Returns true only when UploadDispatcher.upload reports success. Every other path, including
     * a thrown error, returns false.
     */
    private boolean sendLogs(JSONArray data, boolean sync) {
        try {
            JSONObject postRequest = new JSONObject();
            // A true result from ha.i1l111II.li1llI1ll on the array aborts the send with false.
            if (com.bytedance.framwork.core.de.ha.i1l111II.li1llI1ll(data)) {
                return false;
            }
            postRequest.put("data", data);
            // Without a header nothing is posted, and the logs remain stored for a later attempt.
            if (header != null) {
                postRequest.put("header", header);
                return UploadDispatcher.upload(appId, postRequest.toString());
            }
            return false;
        } catch (final Throwable e) {
            return false;
        }
    }

    /**
     * Pulls interval, batch size and header for this appId from SettingsProvider, then clears the
     * data on the registered LogUploadTask, if that is the job type.
     */
    public void reloadSettings() {
        setMaxIntervalSeconds(SettingsProvider.getMaxInterval(appId));
        setMaxBatchSize(SettingsProvider.getMaxBatchSize(appId));
        setHeader(SettingsProvider.getHeader(appId));
        UploadJob uploadJob = UploadDispatcher.getJob(appId);
        if (uploadJob instanceof LogUploadTask) {
            ((LogUploadTask) uploadJob).setData(null);
        }
    }

    public int getPendingCount() {
        return (int) getLogCount();
    }

    /**
     * Disables uploads; onTimeEvent re-enables them once more than timeout ms have passed since
     * this call.
     */
    public void disableFor(long timeout) {
        enabled = false;
        lastEventTime = System.currentTimeMillis();
        timeoutMs = timeout;
    }

    public void resume() {
        enabled = true;
        timeoutMs = 0;
    }

    private void setMaxBatchSize(int batchSize) {
        if (batchSize <= 0) {
            return;
        }
        maxBatchSize = batchSize;
    }

    /**
     * Returns true when uploads are disabled or paused, or when there is nothing to send. Returns
     * false when no trigger fired. Otherwise returns the upload result. Example: with a limit of
     * 120 s and a last upload 121000 ms ago, 121000/1000 = 121 > 120, so it uploads.
     */
    public boolean checkAndUpload(boolean inc) {
        if (enabled && !paused) {
            long sysTime = System.currentTimeMillis();
            long logCount = getLogCount();
            if (logCount <= 0) {
                return true;
            }
            if (inc || logCount > maxBatchSize || (sysTime - lastUploadTime) / 1000 > maxIntervalSeconds) {
                // The stamp is set before uploading, so a failed upload also waits for the next
                // trigger instead of retrying on every tick.
                lastUploadTime = sysTime;
                return uploadPendingLogs();
            }
            return false;
        }
        return true;
    }

    /**
     * Subscribes to LogSendManager so onTimeEvent drives periodic checks, and registers a
     * LogUploadTask for this appId with UploadDispatcher.
     */
    public void start() {
        LogSendManager.getInstance().addListener(this);
        UploadDispatcher.register(appId, new LogUploadTask(context, appId));
    }

    private long getLogCount() {
        return logDatabase.countLogs(appId);
    }

    /*上报一批日志，成功后删除已上报的日志*/
    public boolean uploadPendingLogs() {
        // -1 means no id has been seen yet; it is replaced by the largest id in the batch.
        long maxLogId = -1;
        boolean success = false;
        List<LogEntry> logs = loadLogs(maxBatchSize);
        // An empty result from the l11i.illIIl check counts as nothing to do, and returns true.
        if (com.bytedance.framwork.core.de.ha.l11i.illIIl(logs)) {
            return true;
        }
        try {
            JSONArray arrayData = new JSONArray();
            List<LogEntry> logIds = new LinkedList<>();
            for (LogEntry log : logs) {
                long id = log.id;
                // The max id is taken before parsing, so an entry whose content fails to parse is
                // left out of the payload but is still covered by the delete after a successful
                // send.
                if (id > maxLogId) {
                    maxLogId = id;
                }
                String content = log.content;
                logIds.add(log);
                try {
                    JSONObject dataObj = new JSONObject(content);
                    dataObj.put("log_id", id);
                    dataObj.put("", System.currentTimeMillis());
                    JSONObject wrapper = new JSONObject();
                    // Each entry is wrapped with its parsed payload, which also carries log_id,
                    // and with a log_type copied from that payload.
                    wrapper.put("payload", dataObj);
                    wrapper.put("log_type", dataObj.opt("log_type"));
                    arrayData.put(wrapper);
                } catch (final Throwable e) {
                }
            }
            success = sendLogs(arrayData, false);
            if (success) {
                // Stored logs are removed only after a successful send; after a failure the same
                // batch is read again next time.
                deleteLogsBefore(maxLogId);
            }
        } catch (final Throwable e) {
        }
        return success;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void onTimeEvent(long time) {
        // Example: disableFor(60000) at t = 1000 re-enables at any time above 61000. The time
        // passed in must use the same clock as currentTimeMillis.
        if (timeoutMs > 0) {
            if (time - lastEventTime > timeoutMs) {
                resume();
            }
        }
        checkAndUpload(false);
    }
}
