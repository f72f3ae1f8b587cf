// Stand-in for LuckyCat's PendantConfig; the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public class PendantConfig {
}
