package com.syvetor.basis.utils;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由地址打开页面
 */
public class RequestHelper {

    public static void navigate(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
    }
}
