/*
 * Returns the ConstraintLayout with id item_bg_cl inside the given item view; a view of another
 * type there throws ClassCastException, and each invoke searches again.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyGoodsHolderItemBgClLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<androidx.constraintlayout.widget.ConstraintLayout>(0), unnamed.Callback0<androidx.constraintlayout.widget.ConstraintLayout> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): androidx.constraintlayout.widget.ConstraintLayout=this@InnerBuyGoodsHolderItemBgClLambda.itemView.findViewById(R.id.item_bg_cl)
}
