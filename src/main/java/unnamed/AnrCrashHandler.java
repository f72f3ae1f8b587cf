/*
 * Builds the crash report for ANR events: it takes the shared base assembly, attaches a
 * context-derived header, adds the process name and passes the result to a final enrichment step.
 * It reports itself as always enabled.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class AnrCrashHandler extends BaseCrashAssembler {

    AnrCrashHandler(Context context, CrashConfig config,
                    CrashContext crashContext) {
        super(CrashType.ANR, context, config, crashContext);
    }

    @Override
    public com.apm.insight.entity.li1llI1ll assemble(com.apm.insight.entity.li1llI1ll data) {
        com.apm.insight.entity.li1llI1ll json = super.assemble(data);
        // The header is created from the context and then run through a fixed sequence of calls
        // before it is attached, so the attached header carries their effects.
        Header header = Header.li1llI1ll(context);
        Header.lIii1i(header);
        Header.lIilIlI1(header);
        header.i11IIllIi1();
        header.l11ili();
        header.ilil();
        json.i1l111II(header);
        json.lIII1111i("process_name",
                com.apm.insight.l.li1llI1ll.II1i(context));
        // Runs last so it sees the header and process name already placed on the json.
        com.apm.insight.l.lilIii.li1llI1ll(json, header, crashType);
        return json;
    }

    @Override
    protected boolean isEnabled() {
        // Returns true unconditionally, so this assembler is never switched off by configuration.
        return true;
    }

}
