package com.syvetor.basis.componentprovider.app;

import android.content.Context;

/**
 * 当前用户：登录后保存的用户 id
 */
public class UserComponent {
    private static final String NAME = "user";
    private Context context;
    private String userId;

    public void setupUser(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    /** 重新读取已保存的用户 */
    public void refresh() {
        if (context != null) {
            userId = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("user_id", null);
        }
    }

    public String getUserId() {
        return userId;
    }
}
