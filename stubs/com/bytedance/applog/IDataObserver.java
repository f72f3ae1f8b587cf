// Stand-in for the AppLog SDK's IDataObserver: told when the device ids are known.
package com.bytedance.applog;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);
}
