/*
 * Sends a byte payload to the given URL and answers with a JsonPayload.
 */
package unnamed;

/**
 * 后台日志上报
 *
 */
public interface LogSender {

    JsonPayload sendLog(String url, byte[] content);
}
