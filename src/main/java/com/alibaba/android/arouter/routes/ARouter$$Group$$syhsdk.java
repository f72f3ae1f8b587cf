package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;

import java.util.Map;

/**
 * Route group syhsdk, in the form ARouter's compiler writes (no register plugin here). */
public class ARouter$$Group$$syhsdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Activity route. Callers must use the key's casing "/syhsdk/PrivacySettingActivity" exactly,
    // since lookup matches the key and not the lowercase path.
    atlas.put("/syhsdk/PrivacySettingActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/syhsdk/privacysettingactivity", "syhsdk", null, -1, Integer.MIN_VALUE));
  }
}
