// Stand-in for an obfuscated AppLog SDK class (referenced as com.bytedance.bdtracker.i1llI1l): the OneKit
// Device service object.
package com.bytedance.bdtracker;

import com.volcengine.onekit.service.Device;

public class i1llI1l implements Device {
}
