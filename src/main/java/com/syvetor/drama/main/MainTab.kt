package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class MainTab(var fragment: Fragment) {

    var title: String? = null
    var textResId = 0
    var iconResId = 0

    var badgeCount = 0
    var isSelected = false

    var order = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (textResId != other.textResId) return false
        if (badgeCount != other.badgeCount) return false
        if (iconResId != other.iconResId) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + textResId
        result = 31 * result + badgeCount
        result = 31 * result + iconResId
        result = 31 * result + order
        return result
    }

}
