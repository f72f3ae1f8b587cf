/*
 * Polls for a device id: it stops at once when an earlier check reports completion, hands a usable
 * id onward, and otherwise schedules itself again through DelayedTask.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdCheckTask extends DelayedTask {

    DeviceIdCheckTask(Handler handler, long deadline, long timeout) {
        super(handler, deadline, timeout);
    }

    @Override
    public void run() {

        if (com.apm.insight.ll1l11l.lIi11llII().lIii1i()) {
            com.apm.insight.l.lIi11llII.li1llI1ll("[DeviceIdTask] did is done, stop check.");
            return;
        }
        final String did = com.apm.insight.ll1l11l.illIIl().l11i();
        // An empty value or the literal "0" counts as not yet available, and only then is another
        // check posted with getDeadline().
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            com.apm.insight.ll1l11l.lIi11llII().illIIl(did);
            com.apm.insight.l.lIi11llII.li1llI1ll("[DeviceIdTask] did is " + did);
        } else {
            postWithDelay(getDeadline());
            com.apm.insight.l.lIi11llII.li1llI1ll("[DeviceIdTask] did is null, continue check.");
        }

    }
}
