package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 带可选标题栏的 Activity 基类：注入路由参数、设置布局后调用 initView
 */
public abstract class BaseTitleBarActivity extends AppCompatActivity {

    @Nullable
    protected abstract TitleBarOptions titleBarOptions();

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and initView, so @Autowired route extras are
        // already set when initView reads them.
        ARouter.getInstance().inject(this);
        setContentView(layoutResID());
        initView();
    }
}
