/*
 * Returns the ImageView with id user_head_iv inside the given item view; every invoke runs a fresh
 * findViewById, since nothing is cached here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyCommentHolderUserHeadIvLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<android.widget.ImageView>(0), unnamed.Callback0<android.widget.ImageView> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): android.widget.ImageView=this@InnerBuyCommentHolderUserHeadIvLambda.itemView.findViewById(R.id.user_head_iv)
}
