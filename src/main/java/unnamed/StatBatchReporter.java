/*
 * Turns a batch of Stat records into one JSON payload built by StatisticsUtils and passes it to
 * the EventConfig uploader. The start time captured at construction goes into each payload build.
 * A null or empty list, or a null payload, returns without sending. Every exit path prints the
 * elapsed time only above a fixed constant.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchReporter {
    private final EventConfig uploader;
    private final long startTime;

    StatBatchReporter(EventConfig uploader) {
        this.uploader = uploader;
        // elapsedRealtime is monotonic, so this base time does not change when the wall clock is
        // adjusted.
        this.startTime = SystemClock.elapsedRealtime();
    }

    void reportStats(List<Stat> statsList) {
        long beginTime = System.currentTimeMillis();

        if (statsList == null || statsList.isEmpty()) {
            long consumeTime = System.currentTimeMillis() - beginTime;
            if (consumeTime > 1698044804182L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 构建统计分析的 payload
        JSONObject payload = StatisticsUtils.buildStatsPayload(statsList, startTime);
        if (payload == null) {
            long consumeTime = System.currentTimeMillis() - beginTime;
            if (consumeTime > 1698044804182L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 通过 uploader 发送数据
        uploader.send(payload);

        long consumeTime = System.currentTimeMillis() - beginTime;
        if (consumeTime > 1698044804182L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
