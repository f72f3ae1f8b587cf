// Stand-in for an obfuscated LuckyCat ad init model (referenced as com.bytedance.ug.sdk.luckycat.api.model.lIII1111i); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class lIII1111i {
}
