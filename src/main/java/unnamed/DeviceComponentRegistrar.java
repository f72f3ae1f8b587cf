/*
 * Registers one OneKit component that provides Device, declared with a required Analytics
 * dependency and with privacy enabled. Its factory checks AppLog for a device id when it is asked
 * for an instance. If an id is present it returns a ready instance. Otherwise it registers a data
 * observer, holding the factory and container, and returns null for now.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.volcengine.onekit.component.Component;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.component.ComponentFactory;
import com.volcengine.onekit.component.ComponentRegistrar;
import com.volcengine.onekit.component.Dependency;
import com.volcengine.onekit.service.Analytics;
import com.volcengine.onekit.service.Device;

import java.util.Arrays;
import java.util.List;

public class DeviceComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component> li1llI1ll() {
        return Arrays.asList(Component.builder(Device.class).addDependency(Dependency.required(Analytics.class)).enablePrivacy().factory(new ComponentFactory() {
            @Override // com.volcengine.onekit.component.ComponentFactory
            public Object li1llI1ll(ComponentContainer componentContainer) {
                // TextUtils.isEmpty treats both a null and an empty id as not yet available.
                if (!TextUtils.isEmpty(AppLog.getDid())) {
                    return new com.bytedance.bdtracker.i1llI1l();
                }
                AppLog.addDataObserver(new com.bytedance.bdtracker.IIIl1l(this, componentContainer));
                return null;
            }
        }).build());
    }
}
