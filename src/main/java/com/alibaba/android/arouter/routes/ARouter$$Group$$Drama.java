package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.kuaishou.KSDramaPlayFragment;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.review.CSJVideoFragment;
import com.syvetor.drama.review.ReviewFragment;
import com.syvetor.drama.review.ReviewFragment2;
import com.syvetor.drama.review.ReviewFragment3;
import com.syvetor.drama.review.ReviewFragment4;

import java.util.Map;

/**
 * Route group Drama, in the form ARouter's compiler writes (no register plugin here). */
public class ARouter$$Group$$Drama implements IRouteGroup {
  /**
   * Fills ARouter's route table for group "Drama". ARouter loads it on the first navigation into
   * this group, so every key here must start with /Drama/.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup matches the map key, so callers must use this exact casing; the third argument is
    // only the lowercase path. The Integer map tells ARouter which type to parse each URI query
    // parameter into (TypeKind ordinals: 8 string, 3 int, 0 boolean).
    atlas.put("/Drama/DramaInnerBuyFragment", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragment.class, "/drama/dramainnerbuyfragment", "Drama", new java.util.HashMap<String, Integer>(){{put("activity_page_entry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/CSJDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, CSJDramaPlayFragment.class, "/drama/csjdramaplayfragment", "Drama", new java.util.HashMap<String, Integer>(){{put("DRAMA_ID", 8); put("MODULE_NAME", 8); put("MODULE_ORDER", 3); put("SEARCH_KEYWORDS", 8); put("CONTINUE_ENTRANCE", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/KSDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, KSDramaPlayFragment.class, "/drama/ksdramaplayfragment", "Drama", new java.util.HashMap<String, Integer>(){{put("MODULE_ORDER", 3); put("MODULE_NAME", 8); put("SEARCH_KEYWORDS", 8); put("CONTINUE_ENTRANCE", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/DramaInnerBuyFragmentB", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragmentB.class, "/drama/dramainnerbuyfragmentb", "Drama", new java.util.HashMap<String, Integer>(){{put("activity_page_entry", 8); put("isNewUser", 0); }}, -1, Integer.MIN_VALUE));
    // A null map means URI query parameters are not turned into typed extras for this route. -1 is
    // the priority and Integer.MIN_VALUE the extra flags.
    atlas.put("/Drama/DramaMainFragment", RouteMeta.build(RouteType.FRAGMENT, DramaMainFragment.class, "/drama/dramamainfragment", "Drama", null, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/ReviewFragment", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment.class, "/drama/reviewfragment", "Drama", null, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/ReviewFragment3", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment3.class, "/drama/reviewfragment3", "Drama", null, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/ReviewFragment4", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment4.class, "/drama/reviewfragment4", "Drama", null, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/DramaPlayActivity", RouteMeta.build(RouteType.ACTIVITY, DramaPlayActivity.class, "/drama/dramaplayactivity", "Drama", new java.util.HashMap<String, Integer>(){{put("DRAMA_ID", 8); put("MODULE_NAME", 8); put("FROM", 3); put("MODULE_ORDER", 3); put("SEARCH_KEYWORDS", 8); put("CONTINUE_ENTRANCE", 8); put("DRAMA_SOURCE_TYPE", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/ReviewFragment2", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment2.class, "/drama/reviewfragment2", "Drama", null, -1, Integer.MIN_VALUE));
    atlas.put("/Drama/CSJVideoFragment", RouteMeta.build(RouteType.FRAGMENT, CSJVideoFragment.class, "/drama/csjvideofragment", "Drama", null, -1, Integer.MIN_VALUE));
  }
}
