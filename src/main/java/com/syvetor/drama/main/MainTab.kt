/*
 * Pairs a tab's fragment with the title, colours, icons and selection flag used to draw it, and
 * compares tabs by those display fields only; the fields are mutable, so a tab changed while used
 * as a hash key is no longer found.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class MainTab(var fragment: Fragment) {

    var title: String? = null
    var selectedTextColor = 0
    var iconResId = 0

    var textColor = 0
    var isSelected = false

    var selectedIconResId = 0


    /**
     * The fragment is left out of both equals and hashCode, so two tabs showing different
     * fragments are equal when every display field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (selectedTextColor != other.selectedTextColor) return false
        if (textColor != other.textColor) return false
        if (iconResId != other.iconResId) return false
        if (selectedIconResId != other.selectedIconResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedTextColor
        result = 31 * result + textColor
        result = 31 * result + iconResId
        result = 31 * result + selectedIconResId
        return result
    }

}
