package unnamed;

/**
 * 启动首页时带入的待处理数据（粘性事件）
 */
public class PendingLaunchEvent {
    public final String data;

    public PendingLaunchEvent(String data) {
        this.data = data;
    }
}
