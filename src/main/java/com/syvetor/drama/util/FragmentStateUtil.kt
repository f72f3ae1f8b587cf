package com.syvetor.drama.util

import androidx.fragment.app.Fragment

/**
 * Fragment状态检查工具函数
 * 提供简洁的Fragment状态判断
 */

/**
 * 检查Fragment及其依赖对象是否处于非活动状态
 * 
 * @param fragment 调用方Fragment
 * @param fragmentInfo 要检查的Fragment，可为null
 * @return true表示fragmentInfo为空、未关联Activity、Activity已销毁、已detached或未添加，不应该继续操作
 */

fun isFragmentInactive(fragment: androidx.fragment.app.Fragment, fragmentInfo: androidx.fragment.app.Fragment?): Boolean {
    return fragmentInfo?.activity?.let { 
        it.isDestroyed || fragmentInfo.isDetached || !fragmentInfo.isAdded 
    } ?: true
}
