package unnamed;

import java.util.List;

/**
 * 日志接口：按级别（verbose/debug/info/warn/error/wtf）输出，可附加 tag 与异常，消息中的 {} 依次由参数替换。
 */
public interface ILogger {

    /**
     * Binds the appId that events carry; LoggerManager keeps handlers per appId.
     */
    void bindAppId(String appId);

    /**
     * Level variants take an int level first, Tags variants a tag list for the event, Throwable
     * variants an exception after msg; args fill the {} placeholders in order.
     */
    void verboseLevelTags(int verboseLevel, List<String> appendTags, String msg, Object... args);

    void errorTags(List<String> appendTags, String msg, Object... args);

    void info(String msg, Object... args);

    void verboseTags(List<String> appendTags, String msg, Object... args);

    void warnTags(List<String> appendTags, String msg, Object... args);

    void infoLevelTags(int infoLevel, List<String> appendTags, String msg, Object... args);

    void error(String msg, Object... args);

    void errorLevelThrowable(int errorLevel, String msg, Throwable throwable, Object... args);

    void infoTags(List<String> appendTags, String msg, Object... args);

    void warnLevel(int infoLevel, String msg, Object... args);

    void errorTagsThrowable(List<String> appendTags, String msg, Throwable throwable, Object... args);

    void warn(String msg, Object... args);

    void debugLevel(int debugLevel, String msg, Object... args);

    void errorLevel(int errorLevel, String msg, Object... args);

    void errorLevelTagsThrowable(int errorLevel, List<String> appendTags, String msg, Throwable throwable, Object... args);

    void debugTags(List<String> appendTags, String msg, Object... args);

    void verbose(String msg, Object... args);

    void warnLevelTags(int warnLevel, List<String> appendTags, String msg, Object... args);

    void verboseLevel(int verboseLevel, String msg, Object... args);

    void infoLevel(int infoLevel, String msg, Object... args);

    void errorThrowable(String msg, Throwable throwable, Object... args);

    void errorLevelTags(int errorLevel, List<String> appendTags, String msg, Object... args);

    /**
     * wtf has only this throwable form.
     */
    void wtfThrowable(String msg, Throwable throwable, Object... args);

    void debug(String msg, Object... args);

    void debugLevelTags(int debugLevel, List<String> appendTags, String msg, Object... args);

}
