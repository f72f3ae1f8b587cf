/*
 * Returns the TextView with id user_name_tv inside the given item view; every invoke repeats the
 * findViewById search, since nothing is cached here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyCommentHolderUserNameTvLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<android.widget.TextView>(0), unnamed.Callback0<android.widget.TextView> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): android.widget.TextView=this@InnerBuyCommentHolderUserNameTvLambda.itemView.findViewById(R.id.user_name_tv)
}
