/*
 * Handles launch crashes. It registers with the base processor as CrashType.LAUNCH and, once the
 * base class has produced the result for a launch stage, adjusts that result's Header for selected
 * stages before returning it.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class LaunchCrashProcessor extends BaseCrashProcessor {
    LaunchCrashProcessor(Context context, CrashConfig crashConfig, CrashContext crashContext) {
        super(CrashType.LAUNCH, context, crashConfig, crashContext);
    }

    @Override
    public com.apm.insight.entity.li1llI1ll handleLaunchStage(int stage, com.apm.insight.entity.li1llI1ll state) {
        // The base result is built first; cases 1, 2 and 5 then edit the header it already holds,
        // while case 0 replaces it.
        com.apm.insight.entity.li1llI1ll ret = super.handleLaunchStage(stage, state);
        // Only stages 0, 1, 2 and 5 adjust the header; other stages keep the base result.
        switch (stage) {
            case 0: {
                // Stage 0 builds a new header from the context, sets it on the result, then passes
                // the result, header and crash type to a helper.
                Header header = Header.li1llI1ll(context);
                header.i11IIllIi1();
                ret.i1l111II(header);
                com.apm.insight.l.lilIii.li1llI1ll(ret, header, crashType);
                break;
            }
            case 1: {
                Header header = ret.iI1i11l1();
                header.l11ili();
                header.ilil();
                break;
            }
            case 2: {
                Header header = ret.iI1i11l1();
                Header.lIii1i(header);
                // Any failure while adding launch_did is ignored, so stage 2 still returns the
                // result, only without that key.
                try {
                    header.lllIll1ill().put("launch_did",
                            com.apm.insight.i.li1llI1ll.li1llI1ll(context));
                } catch (Throwable ignored) {
                }
                break;
            }
            case 5: {
                Header header = ret.iI1i11l1();
                Header.lIilIlI1(header);
                break;
            }
            default:
                break;
        }
        return ret;
    }
}
