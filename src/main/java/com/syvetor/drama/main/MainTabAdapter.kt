/*
 * Binds each MainTab to the tab item layout, choosing colours and icon by isSelected.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

class MainTabAdapter() : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
  override fun convert(holder: BaseViewHolder, item: MainTab) {
    holder.setText(R.id.drama_tab_text, item.title)
    // Selection is read only at bind time, so after changing isSelected the item must be rebound
    // to update.
    holder.setTextColor(R.id.drama_tab_text, if (item.isSelected) item.selectedTextColor else item.textColor)
    holder.setImageResource(R.id.drama_tab_icon, if (item.isSelected) item.selectedIconResId else item.iconResId)
  }
}
