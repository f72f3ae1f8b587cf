/*
 * Receives statistics events through IThirdPartyStatistics and forwards only those whose names
 * appear in EVENTS to the app's analytics tracker, passing the JSON payload on as given; any other
 * event is dropped.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {

    private static final List<String> EVENTS = Arrays
            .asList();

    @Override
    public void execUpload(Context context, String eventName, JSONObject jsonObject) {
        if (EVENTS.contains(eventName)) {
            ComponentManager.getInstance().
                    getAnalytics().trackEvent(eventName, jsonObject);
        }
    }
}
