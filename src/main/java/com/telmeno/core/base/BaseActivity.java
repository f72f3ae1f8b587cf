package com.telmeno.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 页面的 Activity 基类
 */
public class BaseActivity extends AppCompatActivity {
}
