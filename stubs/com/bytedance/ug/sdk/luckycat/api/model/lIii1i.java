// Stand-in for an obfuscated LuckyCat ad info model (referenced as com.bytedance.ug.sdk.luckycat.api.model.lIii1i); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class lIii1i {
}
