// Stand-in for OneKit's AppInfo service interface (used here as a dependency key).
package com.volcengine.onekit.service;

public interface AppInfo {
}
