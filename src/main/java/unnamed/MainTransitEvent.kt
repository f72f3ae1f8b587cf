package unnamed

/** 首页切换 tab 的粘性事件：target 为目标页面 */
open class MainTransitEvent(val target: String)
