/*
 * Reports whether a Fragment can no longer be used: it returns true when there is no host
 * activity, the activity is destroyed, the fragment is detached, or it is not added.
 */
package com.syvetor.drama.util;

import androidx.fragment.app.Fragment;

/**
 * <p> FragmentUtils </p>
 * <p> {@link androidx.fragment.app.Fragment}相关工具类 </p>
 *
 */
public class FragmentUtils {

    /**
     * 当前fragment 是否不可用,即Activity未启动/已销毁/Fragent未添加/Fragment已从Activity移除
     * 满足任一条件即返回true 表示不可用，需要结束操作
     */
    public static boolean isFragmentGone(Fragment fragment){
        // The null check must come first because the next check calls a method on getActivity().
        if (fragment.getActivity() == null) {
            return true;
        }
        if (fragment.getActivity().isDestroyed()) {
            return true;
        }
        if (fragment.isDetached()) {
            return true;
        }
        if (!fragment.isAdded()) {
            return true;
        }
        return false;
    }
}
