package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.drama.router.DramaMainBusinessService;

import java.util.Map;

/**
 * Route group main_business, in the form ARouter's compiler writes (no register plugin here). */
public class ARouter$$Group$$main_business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER route: ARouter creates this service once and hands back the cached instance.
    // ComponentManager.MAIN_SERVICE must equal this key.
    atlas.put("/main_business/service/main", RouteMeta.build(RouteType.PROVIDER, DramaMainBusinessService.class, "/main_business/service/main", "main_business", null, -1, Integer.MIN_VALUE));
  }
}
