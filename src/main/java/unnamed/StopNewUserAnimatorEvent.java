package unnamed;

/** 停止首页新用户引导动画 */
public class StopNewUserAnimatorEvent {
}
