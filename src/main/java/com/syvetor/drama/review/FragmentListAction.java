/*
 * Bridges a Callback2 to TabBaiduNewsFragment.onTabsLoaded, casting the argument to List; an
 * argument that is not a List makes the cast throw ClassCastException.
 */
package com.syvetor.drama.review;

import java.util.List;

import unnamed.Callback2;

public final class FragmentListAction implements Callback2 {
  public final TabBaiduNewsFragment fragment;

  public FragmentListAction(TabBaiduNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object p) {
    fragment.onTabsLoaded((List)p);
    return null;
  }
}
