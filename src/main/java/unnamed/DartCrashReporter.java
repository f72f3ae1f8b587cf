/*
 * Queues a Dart crash stack for upload through the apm.insight runtime. The entry points narrow to
 * uploadWithFilters. That method records the crash time, then schedules a Runnable that builds a
 * DART-typed entity, merges optional custom, custom_long and filters maps into its JSON, and
 * uploads it. The optional callback is told whether the upload succeeded.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.IUploadCallback;

import java.util.Map;

import org.json.JSONObject;

public class DartCrashReporter {
    public static void upload(String dartStack, @Nullable Map<? extends String, ? extends String> customStringParams,
            @Nullable Map<String, String> customLongParams, @Nullable IUploadCallback uploadCallback) {
        // Same as uploadWithFilters with no filters map.
        uploadWithFilters(dartStack, customStringParams, customLongParams, null, uploadCallback);
    }

    public static void uploadWithFilters(String dartStack, @Nullable Map<? extends String, ? extends String> customStringParams,
            @Nullable Map<String, String> customLongParams, @Nullable Map<String, String> filters,
            @Nullable IUploadCallback uploadCallback) {
        // Captured on the calling thread before scheduling, so the timestamp reflects when the
        // upload was requested rather than when the task runs.
        long crashTime = System.currentTimeMillis();
        try {
            // Work is handed as a Runnable to illIIl().i1l111II. A Throwable thrown while
            // scheduling is swallowed here, and the callback is invoked only from inside the
            // Runnable.
            com.apm.insight.runtime.lIi11llII.illIIl().i1l111II(new Runnable() {
                @Override
                public void run() {
                    // Stays false if any step below throws, so the callback still runs and reports
                    // false.
                    boolean uploadSuccess = false;
                    try {
                        Context context = com.apm.insight.ll1l11l.lIIIiIl();
                        com.apm.insight.entity.li1llI1ll storeParamsEntity = com.apm.insight.entity.li1llI1ll.lIii1i(crashTime, context, dartStack);
                        // The entity built from crash time, context and stack goes through
                        // CrashReporter.handle with CrashType.DART, and its returned entity is
                        // what gets enriched and uploaded.
                        com.apm.insight.entity.li1llI1ll paramsEntity = CrashReporter.getInstance().handle(CrashType.DART, storeParamsEntity);
                        // For custom and custom_long, an existing object under the key is reused,
                        // or a new one is created. The map is merged in, and the object is then
                        // passed back with its key to lIII1111i.
                        if (customStringParams != null) {
                            JSONObject customObject = paramsEntity.lilll1().optJSONObject("custom");
                            if (customObject == null) {
                                customObject = new JSONObject();
                            }
                            com.apm.insight.entity.li1llI1ll.ilil(customObject, customStringParams);
                            paramsEntity.lIII1111i("custom", customObject);
                        }
                        if (customLongParams != null) {
                            JSONObject customLongObject = paramsEntity.lilll1().optJSONObject("custom_long");
                            if (customLongObject == null) {
                                customLongObject = new JSONObject();
                            }
                            com.apm.insight.entity.li1llI1ll.ilil(customLongObject, customLongParams);
                            paramsEntity.lIII1111i("custom_long", customLongObject);
                        }
                        // Unlike the custom maps, a new filters object is passed to lIII1111i
                        // before it is filled, while an existing one is filled in place without
                        // being passed again.
                        if (filters != null) {
                            JSONObject filtersObject = paramsEntity.lilll1().optJSONObject("filters");
                            if (filtersObject == null) {
                                filtersObject = new JSONObject();
                                paramsEntity.lIII1111i("filters", filtersObject);
                            }
                            com.apm.insight.entity.li1llI1ll.ilil(filtersObject, filters);
                        }
                        // The boolean from l1I1, given the crash time and the final JSON, becomes
                        // the success flag.
                        uploadSuccess = com.apm.insight.k.i1l111II.li1llI1ll().l1I1(crashTime, paramsEntity.lilll1());
                    } catch (Throwable unused) {
                    }
                    // A Throwable from the caller's callback is swallowed so it cannot escape the
                    // background task.
                    if (uploadCallback != null) {
                        try {
                            uploadCallback.afterUpload(uploadSuccess);
                        } catch (Throwable unused2) {
                        }
                    }
                }
            });
        } catch (Throwable unused) {
        }
    }

    /**
     * Convenience form with no custom params, no filters and no callback.
     */
    public static void uploadDefault(String dartStack) {
        upload(dartStack, null, null, null);
    }
}
