// Stand-in for OneKit's ComponentContainer: what a factory asks for the services it depends on.
package com.volcengine.onekit.component;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
