/*
 * Guards a one-time SDK startup and holds its results in two static fields. initialize passes a
 * repeat check and an allow check, then marks itself done. Next it validates prerequisites in
 * debug mode, initialises modules and sets debug logging. Last, it creates the shared
 * DefaultContentService. getInstance returns that service, or a no-op displayer if initialize
 * never reached that step. Every method uses the same timing wrapper, which prints only when
 * elapsed time passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import unnamed.ServiceLocator;
import com.telmeno.core.contentsdk.base.BuildConfig;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentInitializer {

    /**
     * Set before checkPrerequisites runs, so a failed check still leaves this true and every later
     * initialize call returns early.
     */
    private static boolean initialized;

    /**
     * Stays null until initialize gets past module setup and logging; getInstance substitutes a
     * no-op object while it is null.
     */
    private static ContentDisplayer instance;

    /**
     * Always throws, so the class is used only through its static methods.
     */
    private ContentInitializer() {
        throw new RuntimeException(ContentInitializer.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * After the first call passes both gates, repeat calls log an error and return without redoing
     * any step. If the allow check fails, the flag stays false, so a later call can try again. A
     * null options turns debug logging off but is still passed to ModuleRegistry.initAll.
     */
    public static void initialize(final Application application, final ContentOptions options) {
        long startMs = System.currentTimeMillis();
        try {
            if (initialized) {
                ContentLog.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (AdConfigManager.isInitAllowed(application) == false) {
                ContentLog.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            initialized = true;
            checkPrerequisites();

            ModuleRegistry.initAll(application, options);

            final boolean isDebug = options != null ? options.isEnabled() : false;
            // Debug is set only after checkPrerequisites has run, so that check sees whatever
            // debug state ContentLog had before this call.
            ContentLog.setDebug(isDebug);

            // Created last; if any earlier step throws, instance stays null while initialized is
            // already true.
            instance = new DefaultContentService();
            ContentNetworkController.update(application);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing outside debug mode. In debug mode it throws when neither base-module check
     * passes. It also throws when the service reports a version code below 22303, showing a debug
     * toast first in that case.
     */
    private static void checkPrerequisites() {
        long startMs = System.currentTimeMillis();
        try {
            if (!ContentLog.isDebug()) {
                return;
            }

            // 检查是否有导入 BaseModule
            if (!AdConfigManager.isBaseModuleLoaded() && !AdConfigManager.isBaseModuleBundled()) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 检查导入的 BaseModule 是否满足版本
            IModuleSceneAdService adService = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
            int baseModuleVC = adService.getSDKVersionCode();
            // For example, a code of 22302 fails here and 22303 passes.
            if (baseModuleVC < 22303) {
                ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    public static String getVersionName() {
        long startMs = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the build-time constant directly, while getVersionName builds its value through
     * StringDecoder.
     */
    public static int getVersionCode() {
        long startMs = System.currentTimeMillis();
        try {
            return BuildConfig.VERSION_CODE;
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    public static ContentDisplayer getInstance() {
        long startMs = System.currentTimeMillis();
        try {
            // Callers always get a non-null object, matching @NonNull. Before initialization, each
            // call builds a fresh no-op displayer, so the returned object is not the same one
            // across calls until then.
            if (instance == null) {
                ContentLog.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return new ContentDisplayer.NoOpContentDisplayer();
            }
            return instance;
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
