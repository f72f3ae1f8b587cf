/*
 * Crash reporter for the ENSURE crash type that turns off retry, online upload and local-only
 * mode. It decorates each entry in three steps: base decoration, then prepareEntry, then
 * lilIii.li1llI1ll with the reporter's context.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.l.lilIii;

public class EnsureCrashReporter extends BaseCrashReporter {

    EnsureCrashReporter(final Context context, final CrashConfig config, final CrashContext cContext) {
        super(CrashType.ENSURE, context, config, cContext);
    }

    @Override
    protected boolean isRetryEnabled() {
        return false;
    }

    @Override
    protected boolean isOnlineUploadEnabled() {
        return false;
    }

    @Override
    protected boolean isLocalOnly() {
        return false;
    }

    @Override
    public com.apm.insight.entity.li1llI1ll decorateEntry(final com.apm.insight.entity.li1llI1ll entry) {
        com.apm.insight.entity.li1llI1ll data = super.decorateEntry(entry);
        prepareEntry(data);
        // The second argument is passed as null, and this call's result is ignored. The object
        // returned is the one that came from super.decorateEntry.
        lilIii.li1llI1ll(data, null, context);
        return data;
    }
}
