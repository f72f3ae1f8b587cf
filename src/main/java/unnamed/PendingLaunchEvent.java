package unnamed;

/**
 * 启动首页时带入的待处理数据（粘性事件）：首页按它切换 tab
 */
public class PendingLaunchEvent extends MainTransitEvent {

    /**
     * Carries the pending launch data through MainTransitEvent's constructor.
     */
    public PendingLaunchEvent(String data) {
        super(data);
    }
}
