/*
 * Bridges a BinaryFunction to onDpFragmentReady on the held item fragment: the first argument must
 * be a Fragment and the second a Runnable, or the casts throw, and null is always returned.
 */
package com.syvetor.drama.review;

import androidx.fragment.app.Fragment;

import unnamed.BinaryFunction;

public final class ItemFragmentPairAction implements BinaryFunction {
  public final TabBaiduNewsItemFragment itemFragment;

  public ItemFragmentPairAction(TabBaiduNewsItemFragment itemFragment) {
    this.itemFragment = itemFragment;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    itemFragment.onDpFragmentReady((Fragment)p1, (Runnable)p2);
    return null;
  }
}
