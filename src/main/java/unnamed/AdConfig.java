/*
 * Holds ad behaviour settings that fastjson fills from JSON. Each field is bound to the key named
 * in its JSONField annotation, so renaming a Java field does not change the JSON key it reads.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdConfig {
    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;
    @JSONField(name = "isCloseAd")
    public boolean closeAd;
    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;
    @JSONField(name = "backAdInterval")
    public int backAdInterval = -1;
    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;
    @JSONField(name = "isDelayLoad")
    public boolean delayLoad;
    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlArraignmentHead;

    @JSONField(name = "openKeepAlive")
    public boolean openKeepAlive;

    @JSONField(name = "openOuterAd")
    public boolean openOuterAd;
}
