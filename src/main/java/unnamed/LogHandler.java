package unnamed;

/**
 * 按 appId 绑定的日志处理器，接收每条日志事件
 */
public interface LogHandler {
    /**
     * Registered per appId through LoggerManager.setHandler.
     */
    void handle(Event event);
}
