/*
 * Implements every ILogger overload by forwarding, through shorter chains, to one of six calls on
 * the inherited log, which takes level, type code, tags, throwable, message and args. Overloads
 * without a level pass level 0, those without tags pass null tags, and only the error family and
 * wtfThrowable can carry a throwable. getInstance hands out the instance from a LazySingleton
 * whose create ignores its arguments.
 */
package unnamed;

import java.util.List;

/**
 * Convenience logging overloads that all funnel into a single log call.
 * Log types: 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 assert.
 */
public class BaseLogger extends AbstractLogger {

    /**
     * create always builds a fresh BaseLogger and ignores data; how often it runs is up to
     * LazySingleton.get.
     */
    private static final LazySingleton<ILogger> instance = new LazySingleton<ILogger>() {
        @Override
        protected ILogger create(Object... data) {
            return new BaseLogger();
        }
    };

    public static ILogger getInstance() {
        return instance.get();
    }

    @Override
    public void verboseLevelTags(int verboseLevel, List<String> appendTags, String msg, Object... args) {
        // Terminal for verbose calls: type code 0 and a null throwable.
        log(verboseLevel, 0, appendTags, null, msg, args);
    }

    @Override
    public void errorTags(List<String> appendTags, String msg, Object... args) {
        errorTagsThrowable(appendTags, msg, null, args);
    }

    @Override
    public void info(String msg, Object... args) {
        infoTags(null, msg, args);
    }

    @Override
    public void verboseTags(List<String> appendTags, String msg, Object... args) {
        verboseLevelTags(0, appendTags, msg, args);
    }

    @Override
    public void warnTags(List<String> appendTags, String msg, Object... args) {
        warnLevelTags(0, appendTags, msg, args);
    }

    @Override
    public void infoLevelTags(int infoLevel, List<String> appendTags, String msg, Object... args) {
        // Terminal for info calls with type code 2; info reaches it via infoTags with null tags
        // and level 0.
        log(infoLevel, 2, appendTags, null, msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        errorThrowable(msg, null, args);
    }

    @Override
    public void errorLevelThrowable(int errorLevel, String msg, Throwable throwable, Object... args) {
        errorLevelTagsThrowable(errorLevel, null, msg, throwable, args);
    }

    @Override
    public void infoTags(List<String> appendTags, String msg, Object... args) {
        infoLevelTags(0, appendTags, msg, args);
    }

    @Override
    public void warnLevel(int infoLevel, String msg, Object... args) {
        warnLevelTags(infoLevel, null, msg, args);
    }

    @Override
    public void errorTagsThrowable(List<String> appendTags, String msg, Throwable throwable, Object... args) {
        // Passes level 0, so tag-only errors share the default level with error and
        // errorThrowable.
        errorLevelTagsThrowable(0, appendTags, msg, throwable, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        warnTags(null, msg, args);
    }

    @Override
    public void debugLevel(int debugLevel, String msg, Object... args) {
        debugLevelTags(debugLevel, null, msg, args);
    }

    @Override
    public void errorLevel(int errorLevel, String msg, Object... args) {
        errorLevelTags(errorLevel, null, msg, args);
    }

    @Override
    public void errorLevelTagsThrowable(int errorLevel, List<String> appendTags, String msg, Throwable throwable, Object... args) {
        // Sole error terminal; for example error("x") runs errorThrowable, errorTagsThrowable and
        // this method, ending as log(0, 4, null, null, "x", args).
        log(errorLevel, 4, appendTags, throwable, msg, args);
    }

    @Override
    public void debugTags(List<String> appendTags, String msg, Object... args) {
        debugLevelTags(0, appendTags, msg, args);
    }

    @Override
    public void verbose(String msg, Object... args) {
        verboseTags(null, msg, args);
    }

    @Override
    public void warnLevelTags(int warnLevel, List<String> appendTags, String msg, Object... args) {
        // Terminal for warn calls with type code 3; warnTags reaches it with level 0, and
        // warnLevel reaches it with null tags.
        log(warnLevel, 3, appendTags, null, msg, args);
    }

    @Override
    public void verboseLevel(int verboseLevel, String msg, Object... args) {
        verboseLevelTags(verboseLevel, null, msg, args);
    }

    @Override
    public void infoLevel(int infoLevel, String msg, Object... args) {
        infoLevelTags(infoLevel, null, msg, args);
    }

    @Override
    public void errorThrowable(String msg, Throwable throwable, Object... args) {
        errorTagsThrowable(null, msg, throwable, args);
    }

    @Override
    public void errorLevelTags(int errorLevel, List<String> appendTags, String msg, Object... args) {
        errorLevelTagsThrowable(errorLevel, appendTags, msg, null, args);
    }

    @Override
    public void wtfThrowable(String msg, Throwable throwable, Object... args) {
        // Bypasses every chain: fixed level 0, type code 5 and no tags, with the throwable passed
        // through.
        log(0, 5, null, throwable, msg, args);
    }

    @Override
    public void debug(String msg, Object... args) {
        debugTags(null, msg, args);
    }

    @Override
    public void debugLevelTags(int debugLevel, List<String> appendTags, String msg, Object... args) {
        // Terminal for debug calls with type code 1; debug, debugTags and debugLevel all end here.
        log(debugLevel, 1, appendTags, null, msg, args);
    }
}
