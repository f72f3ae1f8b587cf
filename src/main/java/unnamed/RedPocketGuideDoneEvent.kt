package unnamed

/** 新人红包引导结束事件 */
class RedPocketGuideDoneEvent
