/*
 * Looks up the plain View with id cover_bg_v inside the given item view; every invoke repeats the
 * search, since nothing is cached here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverBgVLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<android.view.View>(0), unnamed.Callback0<android.view.View> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): android.view.View=this@InnerBuyDramaHolderCoverBgVLambda.itemView.findViewById(R.id.cover_bg_v)
}
