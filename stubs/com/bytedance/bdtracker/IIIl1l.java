// Stand-in for an obfuscated AppLog SDK class (referenced as com.bytedance.bdtracker.IIIl1l): an id observer
// created by the OneKit Device factory.
package com.bytedance.bdtracker;

import com.bytedance.applog.IDataObserver;
import com.volcengine.onekit.component.ComponentContainer;
import com.volcengine.onekit.component.ComponentFactory;

public class IIIl1l implements IDataObserver {
    private final ComponentFactory<?> factory;
    private final ComponentContainer container;

    public IIIl1l(ComponentFactory<?> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
    }
}
