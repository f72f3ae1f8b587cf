/*
 * Resumes the red-packet rain only for a non-null keyword that DataCenter contains; a null or
 * unknown keyword does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2

object ResumeScanRedPacketCallback : Callback2<String?, Unit> {
    override fun invoke(keyword: String?) {
        keyword?.let {
            if (DataCenter.getInstance().containsKeyword(it)) {
                // 恢复掉落中的红包雨
                RadarRedPacketsCenter.getInstance().resume()
            }
        }
    }
}
