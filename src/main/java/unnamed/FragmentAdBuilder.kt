package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 资讯页的广告设置：夜间模式与关闭广告开关交给页面的参数
 */
class FragmentAdBuilder private constructor(
    private val fragment: Fragment,
    private val isNight: Boolean,
    private val stopAdSwitch: Int
) {
    companion object {
        @JvmStatic
        fun create(fragment: Fragment, isNight: Boolean, stopAdSwitch: Int) = FragmentAdBuilder(fragment, isNight, stopAdSwitch)
    }

    /**
     * Merges is_night and stop_ad_switch into existing arguments, keeping other keys; nothing is
     * displayed here.
     */
    fun show() {
        val args = fragment.arguments ?: Bundle()
        args.putBoolean("is_night", isNight)
        args.putInt("stop_ad_switch", stopAdSwitch)
        fragment.arguments = args
    }
}
