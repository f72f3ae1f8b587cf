// Stand-in for an obfuscated LuckyCat pendant callback (referenced as com.bytedance.ug.sdk.luckycat.api.new_pendant.i1l111II); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface i1l111II<T extends l1I1> {
}
