// Stand-in for an obfuscated LuckyCat network response model (referenced as com.bytedance.ug.sdk.luckycat.api.model.i1l111II); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class i1l111II {
}
