// Stand-in for an obfuscated LuckyCat red packet type (referenced as com.bytedance.ug.sdk.luckycat.api.redpacket.illIIl); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.redpacket;

public interface illIIl {
}
