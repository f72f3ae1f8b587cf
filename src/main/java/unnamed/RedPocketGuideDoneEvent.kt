package unnamed

/** 新人红包引导结束事件：首页第一项随之停止新用户引导动画 */
class RedPocketGuideDoneEvent : StopNewUserAnimatorEvent()
