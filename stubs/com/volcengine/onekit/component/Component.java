// Stand-in for OneKit's Component: a service description (type, dependencies, factory) built by a registrar.
package com.volcengine.onekit.component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component {
    private final Class<?> type;
    private final List<Dependency> dependencies;
    private final boolean privacy;
    private final ComponentFactory<?> factory;

    private Component(Class<?> type, List<Dependency> dependencies, boolean privacy, ComponentFactory<?> factory) {
        this.type = type;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.privacy = privacy;
        this.factory = factory;
    }

    public static Builder builder(Class<?> type) {
        return new Builder(type);
    }

    public Class<?> getType() {
        return type;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public ComponentFactory<?> getFactory() {
        return factory;
    }

    public static final class Builder {
        private final Class<?> type;
        private final List<Dependency> dependencies = new ArrayList<>();
        private boolean privacy;
        private ComponentFactory<?> factory;

        private Builder(Class<?> type) {
            this.type = type;
        }

        public Builder addDependency(Dependency dependency) {
            if (dependency != null) dependencies.add(dependency);
            return this;
        }

        public Builder enablePrivacy() {
            privacy = true;
            return this;
        }

        public Builder factory(ComponentFactory<?> factory) {
            this.factory = factory;
            return this;
        }

        public Component build() {
            return new Component(type, dependencies, privacy, factory);
        }
    }
}
