/*
 * Holds a count and a percentage string that fastjson maps from the JSON keys recentTimes and
 * beyondPercent.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 百分比统计信息
 *
 */
public class PercentStat {
    @JSONField(name = "recentTimes")
    public int recentTimes;
    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        // Joins decoded literal pieces with both field values, then ends with a quote and a
        // closing brace.
        return StringDecoder.decode(new byte[] {},new byte[] {}) + recentTimes + StringDecoder.decode(new byte[] {},new byte[] {}) + beyondPercent + '\'' +
                '}';
    }
}
