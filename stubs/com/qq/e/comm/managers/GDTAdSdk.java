// Stand-in for the GDT ad SDK's GDTAdSdk: not the vendor's code; written from this app's calls.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return "";
    }
}
