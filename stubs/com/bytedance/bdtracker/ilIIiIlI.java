// Stand-in for an obfuscated AppLog SDK class (referenced as com.bytedance.bdtracker.ilIIiIlI): the OneKit
// Analytics service object.
package com.bytedance.bdtracker;

import com.volcengine.onekit.service.Analytics;

public class ilIIiIlI implements Analytics {
}
