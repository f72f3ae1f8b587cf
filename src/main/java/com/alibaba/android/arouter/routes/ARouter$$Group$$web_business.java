package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.drama.router.DramaWebBusinessService;

import java.util.Map;

/**
 * Route group web_business, in the form ARouter's compiler writes (no register plugin here). */
public class ARouter$$Group$$web_business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER route: ARouter builds this service once and caches it. Group "web_business" must
    // match the key's first segment.
    atlas.put("/web_business/service/main", RouteMeta.build(RouteType.PROVIDER, DramaWebBusinessService.class, "/web_business/service/main", "web_business", null, -1, Integer.MIN_VALUE));
  }
}
