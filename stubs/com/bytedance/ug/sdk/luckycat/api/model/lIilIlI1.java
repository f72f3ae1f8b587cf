// Stand-in for an obfuscated LuckyCat page model (referenced as com.bytedance.ug.sdk.luckycat.api.model.lIilIlI1); the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class lIilIlI1 {
}
