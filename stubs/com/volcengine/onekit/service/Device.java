// Stand-in for OneKit's Device service interface (used here as a component key).
package com.volcengine.onekit.service;

public interface Device {
}
