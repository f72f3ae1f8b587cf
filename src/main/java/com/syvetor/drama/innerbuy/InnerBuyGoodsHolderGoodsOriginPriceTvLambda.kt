/*
 * Returns the TextView with id goods_origin_price_tv inside the given item view; every invoke
 * repeats the findViewById search, since nothing is cached here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyGoodsHolderGoodsOriginPriceTvLambda constructor(itemView: View) : kotlin.jvm.internal.Lambda<android.widget.TextView>(0), unnamed.Callback0<android.widget.TextView> {
  private val itemView: android.view.View

  init {
    this.itemView = itemView
  }

  override fun invoke(): android.widget.TextView=this@InnerBuyGoodsHolderGoodsOriginPriceTvLambda.itemView.findViewById(R.id.goods_origin_price_tv)
}
