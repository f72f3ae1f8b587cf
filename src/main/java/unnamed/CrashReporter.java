/*
 * Routes crash payloads (li1llI1ll objects) to one handler per CrashType. Each handler is built
 * lazily and shares this object's context, CrashConfig and CrashContext. getInstance builds the
 * singleton from a context returned by a library call and throws while that context is null.
 * process and handle both delegate to the cached handler. packReports merges several reports and a
 * caller-supplied array into one new payload that carries a freshly built Header.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.li1llI1ll;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CrashReporter {
    private Context appContext;
    private CrashConfig settings;
    private CrashContext dataStore;

    @SuppressLint("StaticFieldLeak")
    private static volatile CrashReporter instance;
    private Map<CrashType, CrashHandler> handlers = new HashMap<>();

    /**
     * If CrashConfig.create or the CrashContext constructor throws, the error goes to a library
     * logger and the unset field stays null; handlers built later receive that null.
     */
    private CrashReporter(@NonNull Context appContext) {
        this.appContext = appContext;
        try {
            this.settings = CrashConfig.create();
            this.dataStore = new CrashContext(this.appContext);
        } catch (Throwable e) {
            com.apm.insight.illIIl.li1llI1ll().lIii1i("", e);
        }
    }

    public static CrashReporter getInstance() {
        // Only the first call that finds a non-null context builds the instance; later calls
        // return it without reading the context again.
        if (instance == null) {
            Context context = com.apm.insight.ll1l11l.lIIIiIl();
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new CrashReporter(context);
        }
        return instance;
    }

    @Nullable
    private CrashHandler getHandler(CrashType type) {
        CrashHandler handler = handlers.get(type);
        if (handler != null) return handler;

        switch (type) {
            case JAVA:
                handler = new JavaCrashHandler(appContext, settings, dataStore);
                break;
            case NATIVE:
                handler = new NativeCrashHandler(appContext, settings, dataStore);
                break;
            case ANR:
                handler = new AnrCrashHandler(appContext, settings, dataStore);
                break;
            case LAUNCH:
                handler = new LaunchCrashProcessor(appContext, settings, dataStore);
                break;
            case BLOCK:
                handler = new BlockCrashReporter(appContext, settings, dataStore);
                break;
            case ENSURE:
                handler = new EnsureCrashReporter(appContext, settings, dataStore);
                break;
            case DART:
                handler = new DartCrashHandler(appContext, settings, dataStore);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCrashHandler(appContext, settings, dataStore);
                break;
        }

        if (handler != null) {
            handlers.put(type, handler);
        }

        return handler;
    }


    /**
     * A null type, or a type with no handler, returns the same crash object that was passed in.
     */
    public li1llI1ll process(CrashType type, li1llI1ll crash, @Nullable CrashHandler.Callback callback, boolean isPrimary) {
        if (type == null) return crash;
        CrashHandler handler = getHandler(type);
        if (handler != null) {
            return handler.process(crash, callback, isPrimary);
        }
        return crash;
    }


    /**
     * Returns null for a null or empty list. Example: three reports give a "data" array of three
     * entries in list order, next to "all_data" holding alldata as passed.
     */
    public li1llI1ll packReports(List<li1llI1ll> reports, JSONArray alldata) {
        if (reports == null || reports.isEmpty()) {
            return null;
        }
        li1llI1ll pack = new li1llI1ll();
        JSONArray array = new JSONArray();
        for (li1llI1ll report : reports) {
            array.put(report.lilll1());
        }

        pack.lIII1111i("data", array);
        pack.lIII1111i("all_data", alldata);

        // All these Header calls act on the same object, in this order, before it is attached to
        // pack.
        Header header = Header.li1llI1ll(appContext);
        Header.lIii1i(header);
        header.i11IIllIi1();
        header.l11ili();
        header.ilil();
        Header.lIilIlI1(header);
        pack.i1l111II(header);

        return pack;
    }

    /**
     * Same routing as process, but always with no callback and isPrimary set to false.
     */
    public li1llI1ll handle(CrashType type, li1llI1ll crash) {
        if (type == null) return crash;
        CrashHandler handler = getHandler(type);
        if (handler != null) {
            return handler.process(crash, null, false);
        }
        return crash;
    }
}
