package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：进入首页
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
