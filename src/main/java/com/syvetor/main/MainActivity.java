package com.syvetor.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

/**
 * 首页：由主业务服务提供页面
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        IMainBusinessService service = ComponentManager.getInstance().getMainService();
        if (service != null) {
            service.navigateToPage(this, null, fragment -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, fragment).commitAllowingStateLoss());
        }
    }
}
