/*
 * Sends the user's compliance degree as a single-field JSON object through WebDebugHelper's debug
 * event call.
 */
package unnamed;

import com.syvetor.basis.utils.WebDebugHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 用户合规级别上报。
 */
public class ComplianceReporter {

    private static final String PARAM_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 上报合规级别
     * @param userComplianceDegree 合规级别
     */
    public static void reportComplianceDegree(String userComplianceDegree) {
        // Any exception while building or sending the event is swallowed, so callers get no error
        // signal.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PARAM_KEY, userComplianceDegree);
            WebDebugHelper.sendDebugEvent(jsonObject, false);
        } catch (final Exception e) {
            // ignored
        }
    }
}
