// Stand-in for an obfuscated LuckyCat ad request model (referenced as com.bytedance.ug.sdk.luckycat.api.model.ll1l11l); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class ll1l11l {
}
