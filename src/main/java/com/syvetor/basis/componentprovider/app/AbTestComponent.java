package com.syvetor.basis.componentprovider.app;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;

/**
 * 测试模式下的功能开关，保存在本地
 */
public class AbTestComponent {

    public boolean isEnabled(String key) {
        // Reads the private "ab_test" preferences file; a key never written reads as false.
        return AppContext.getContext().getSharedPreferences("ab_test", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
