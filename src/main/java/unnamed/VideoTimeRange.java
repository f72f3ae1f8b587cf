/*
 * JSON-mapped record of an inclusive video-time window and the eCPM string that ThresholdChecker
 * compares against when the current video time falls inside that window.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class VideoTimeRange {
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    @JSONField(name = "ecpm")
    public String ecpm;

    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @Override
    public String toString() {
        // Places decoded labels around the three field values and ends with a literal quote and
        // brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'}";
    }
}
