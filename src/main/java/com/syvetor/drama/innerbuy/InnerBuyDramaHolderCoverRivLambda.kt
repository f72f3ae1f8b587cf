/*
 * Returns the view with id cover_riv inside the given item view as a RoundImageView, so a view of
 * any other type there throws ClassCastException; each invoke searches again.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverRivLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<com.syvetor.basis.widget.RoundImageView>(0), unnamed.Callback0<com.syvetor.basis.widget.RoundImageView> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): com.syvetor.basis.widget.RoundImageView=this@InnerBuyDramaHolderCoverRivLambda.itemView.findViewById(R.id.cover_riv)
}
