/*
 * Plain holder for today's and total app-start counts and a timestamp; fastjson maps each field to
 * its annotated JSON name.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DailyCountRecord {
    // 今天application被启动的次数
    @JSONField(name = "userTodayAppStartCount")
    public int todayAppStartCount;
    // 累计application被启动的次数
    @JSONField(name = "userTotalAppStartCount")
    public int totalAppStartCount;
    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;
}
