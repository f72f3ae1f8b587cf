// Stand-in for an obfuscated LuckyCat push callback (referenced as com.bytedance.ug.sdk.luckycat.api.push.li1llI1ll); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.push;

public interface li1llI1ll {
}
