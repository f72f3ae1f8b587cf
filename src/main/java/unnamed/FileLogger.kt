package unnamed

import com.syvetor.basis.utils.LogUtils

/**
 * 播放页排查日志
 */
object FileLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        LogUtils.i(tag, msg)
    }
}
