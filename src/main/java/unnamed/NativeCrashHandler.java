/*
 * Crash handler for native crashes, built on BaseCrashHandler with the NATIVE crash type. Dumping
 * and uploading are both turned off, and handleEvent adds header handling to the base result
 * according to the event code.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.nativecrash.NativeCrashCollector;

/**
 * 专门用于处理Native crash
 */
class NativeCrashHandler extends BaseCrashHandler {

    NativeCrashHandler(Context context, CrashConfig crashConfig, CrashContext crashContext) {
        super(CrashType.NATIVE, context, crashConfig, crashContext);
    }

    /**
     * Dumping is disabled for native crashes.
     */
    @Override
    protected boolean isDumpEnabled() {
        return false;
    }

    /**
     * Uploading is disabled for native crashes.
     */
    @Override
    protected boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected void onAfterCollect(com.apm.insight.entity.li1llI1ll body) {
    }

    /**
     * The base handler builds the result first; code 0 creates a header from the context and
     * attaches it to the result, codes 1 and 2 work on the header already held by the result, and
     * any other code returns the base result unchanged.
     */
    @Override
    public com.apm.insight.entity.li1llI1ll handleEvent(int code, com.apm.insight.entity.li1llI1ll event) {
        com.apm.insight.entity.li1llI1ll result = super.handleEvent(code, event);
        switch (code) {
            case 0:
                Header header = Header.li1llI1ll(context);
                header.i11IIllIi1();
                result.i1l111II(header);
                com.apm.insight.l.lilIii.li1llI1ll(result, header, crashType);
                break;
            case 1:
                Header h = result.iI1i11l1();
                h.l11ili();
                h.ilil();
                break;
            case 2:
                h = result.iI1i11l1();
                Header.lIii1i(h);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The collector id comes from NativeCrashCollector.
     */
    @Override
    public int getCollectorId() {
        return NativeCrashCollector.li1llI1ll();
    }
}
