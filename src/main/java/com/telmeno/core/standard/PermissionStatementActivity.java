package com.telmeno.core.standard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权限说明页：申请权限时显示说明文字，申请结束（PermissionStatementEvent）时关闭
 */
public class PermissionStatementActivity extends Activity {

    /** 权限申请结束 */
    public static class PermissionStatementEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView statement = new TextView(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra overwrites the text, so with several extras the last key visited wins. A
            // non-string extra gives empty text.
            for (String key : extras.keySet()) {
                statement.setText(extras.getString(key));
            }
        }
        setContentView(statement);
        // 启动前那次结束事件属于上一次申请
        EventBus.getDefault().removeStickyEvent(PermissionStatementEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPermissionStatementEvent(PermissionStatementEvent event) {
        // Removed so this event cannot close a later instance of the page.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
