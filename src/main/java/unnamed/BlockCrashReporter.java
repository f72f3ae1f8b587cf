/*
 * Specializes the crash reporter for the BLOCK crash type: uploads and silent mode are switched
 * off, native reporting is on, and each entity gets extra fields before it is returned.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

public class BlockCrashReporter extends CrashReporter {
    BlockCrashReporter(Context context, CrashConfig crashConfig, CrashContext crashContext) {
        super(CrashType.BLOCK, context, crashConfig, crashContext);
    }

    @Override
    protected boolean isUploadEnabled() {
        return false;
    }

    @Override
    public com.apm.insight.entity.li1llI1ll attachExtraInfo(com.apm.insight.entity.li1llI1ll entity) {
        // The base class fills the entity first; common info and the further pass are then applied
        // to that same object.
        com.apm.insight.entity.li1llI1ll result = super.attachExtraInfo(entity);
        fillCommonInfo(result);
        com.apm.insight.l.lilIii.li1llI1ll(result, null, crashType);
        return result;
    }

    @Override
    protected boolean isSilentMode() {
        return false;
    }

    @Override
    protected boolean isNativeReportable() {
        return true;
    }
}
