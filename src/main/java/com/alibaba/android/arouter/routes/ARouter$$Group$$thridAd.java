package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hh.pangle.provider.ThirdGGSdkService;

import java.util.Map;

/**
 * Route group thridAd, in the form ARouter's compiler writes (no register plugin here). */
public class ARouter$$Group$$thridAd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ComponentManager.THIRD_SDK_SERVICE must match this key, the "thridAd" spelling included. One
    // cached provider instance serves all of its casts.
    atlas.put("/thridAd/provider/thridAdSdk", RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class, "/thridad/provider/thridadsdk", "thridAd", null, -1, Integer.MIN_VALUE));
  }
}
