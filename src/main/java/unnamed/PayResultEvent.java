package unnamed;

/**
 * 支付结果事件（EventBus）
 */
public class PayResultEvent {
    /**
     * Result code posted with the event; message carries its text.
     */
    public int code;
    public String message;
}
