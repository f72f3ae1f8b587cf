// Stand-in for an obfuscated LuckyCat pendant view type (referenced as com.bytedance.ug.sdk.luckycat.api.new_pendant.l1I1); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface l1I1 {
}
