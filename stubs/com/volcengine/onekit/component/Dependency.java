// Stand-in for OneKit's Dependency: a service type a component needs.
package com.volcengine.onekit.component;

public final class Dependency {
    private final Class<?> type;
    private final boolean required;

    private Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, true);
    }

    public static Dependency optional(Class<?> type) {
        return new Dependency(type, false);
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }
}
