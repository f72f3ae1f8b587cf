/*
 * Declares a red packet contract that extends RedPacketBase and adds an availability check.
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket

interface RedPacketStatus : RedPacketBase {
    /**
     * 代表红包是否可用
     */
    fun isAvailable(): Boolean
}
