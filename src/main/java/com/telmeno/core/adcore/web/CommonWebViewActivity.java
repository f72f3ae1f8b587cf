package com.telmeno.core.adcore.web;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.web.CommonWebViewFragment;

/** H5 页面（WebPageOpener 打开）：以 CommonWebViewFragment 加载打开时带来的参数 */
public class CommonWebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it only on first
        // create avoids a duplicate.
        if (savedInstanceState == null) {
            CommonWebViewFragment fragment = new CommonWebViewFragment();
            // All intent extras become the fragment's arguments unchanged.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
