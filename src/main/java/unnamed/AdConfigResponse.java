/*
 * Maps a fastjson response holding an SDK token and a list of ad impression entries, each with a
 * position id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdConfigResponse {

    @JSONField(name = "sdkToken")
    public String sdkToken;

    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfos;


    public static class AdImpInfo {

        @JSONField(name = "posId")
        public String posId;

    }

}
