// Stand-in for OneKit's ComponentRegistrar. The app's registrars override either getComponents() or its
// obfuscated twin li1llI1ll(), so both are default methods.
package com.volcengine.onekit.component;

import java.util.Collections;
import java.util.List;

public interface ComponentRegistrar {
    default List<Component> getComponents() {
        return li1llI1ll();
    }

    default List<Component> li1llI1ll() {
        return Collections.emptyList();
    }
}
