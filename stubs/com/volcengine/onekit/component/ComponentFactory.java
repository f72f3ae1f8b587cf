// Stand-in for OneKit's ComponentFactory. The app's factories override either create(...) or its
// obfuscated twin li1llI1ll(...), so both are default methods that lead to each other's result.
package com.volcengine.onekit.component;

public interface ComponentFactory<T> {
    default Object create(ComponentContainer container) {
        return li1llI1ll(container);
    }

    default Object li1llI1ll(ComponentContainer container) {
        return null;
    }
}
