package unnamed;

/**
 * 主业务服务排队中的购买页检查，执行时重新检查
 */
public interface PendingCallback {
    /**
     * Called when the queued check finally runs; the check is made again then.
     */
    void onPending();
}
