// Stand-in for OneKit's Analytics service interface (used here as a component key).
package com.volcengine.onekit.service;

public interface Analytics {
}
