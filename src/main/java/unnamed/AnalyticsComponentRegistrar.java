/*
 * Registers one Analytics component with the onekit component framework. It declares Context,
 * AppInfo and InitOptions as required dependencies and marks the component privacy-enabled. The
 * container calls the factory to create the instance, which returns a new ilIIiIlI object without
 * reading anything from the container.
 */
package unnamed;

import android.content.Context;

import com.volcengine.onekit.component.Component;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.component.ComponentFactory;
import com.volcengine.onekit.component.ComponentRegistrar;
import com.volcengine.onekit.component.Dependency;
import com.volcengine.onekit.model.InitOptions;
import com.volcengine.onekit.service.Analytics;
import com.volcengine.onekit.service.AppInfo;

import java.util.Arrays;
import java.util.List;

public class AnalyticsComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component> getComponents() {
        // Arrays.asList returns a fixed-size list, so callers cannot add components to it.
        return Arrays.asList(Component.builder(Analytics.class)
                .addDependency(Dependency.required(Context.class))
                .addDependency(Dependency.required(AppInfo.class))
                .addDependency(Dependency.required(InitOptions.class))
                .enablePrivacy()
                .factory(new ComponentFactory<Analytics>() {
                    @Override
                    public Object create(ComponentContainer container) {
                        return new com.bytedance.bdtracker.ilIIiIlI();
                    }
                }).build());
    }
}
