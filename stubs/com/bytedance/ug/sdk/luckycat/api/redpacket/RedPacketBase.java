// Stand-in for LuckyCat's RedPacketBase (the app's RedPacketStatus extends it); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.redpacket;

public interface RedPacketBase {
}
