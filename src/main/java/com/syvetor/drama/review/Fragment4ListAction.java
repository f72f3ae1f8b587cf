/*
 * Forwards each Callback2 call to onTabsLoaded on the held TabBaiduNewsFragment4, casting the
 * argument to a raw List and always returning null.
 */
package com.syvetor.drama.review;

import java.util.List;

import unnamed.Callback2;

public final class Fragment4ListAction implements Callback2 {
  public final TabBaiduNewsFragment4 fragment4;

  public Fragment4ListAction(TabBaiduNewsFragment4 fragment4) {
    this.fragment4 = fragment4;
  }

  @Override
  public final Object invoke(Object p) {
    fragment4.onTabsLoaded((List)p);
    return null;
  }
}
