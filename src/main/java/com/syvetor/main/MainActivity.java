package com.syvetor.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService;
import com.syvetor.basis.utils.AppConfig;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreeCallback;
import com.telmeno.core.standard.StandardLogger;

import org.greenrobot.eventbus.EventBus;

import unnamed.PendingLaunchEvent;
import unnamed.StatusBarUtils;

/**
 * 首页：由主业务服务提供页面
 */
public class MainActivity extends AppCompatActivity {
    private LayoutBaseFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // May be null. Then no page is attached, page stays null, and Back falls through to the
        // default.
        IMainBusinessService service = ComponentManager.getInstance().getMainService();
        if (service instanceof SensorMainBusinessService) {
            // 首页画到状态栏下，各页自留状态栏高度
            ((SensorMainBusinessService) service).onStatusBarSetup(this);
            StatusBarUtils.setLightStatusBar(this);
        }
        if (service != null) {
            // 新的首页只按自己带入的数据切换 tab
            EventBus.getDefault().removeStickyEvent(PendingLaunchEvent.class);
            service.onActivityIntent(this, getIntent());
            service.navigateToPage(this, AppConfig.getInstance().getAdConfig(), fragment -> {
                page = fragment;
                // Avoids the exception thrown when the callback runs after onSaveInstanceState; in
                // that case the replacement can be lost.
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
            });
        }
        // 首次进入首页：隐私协议（自然量弹窗，非自然量直接通过），之后检查协议更新和权限
        PrivacyManager privacy = PrivacyManager.getInstance();
        privacy.checkMainProcess();
        privacy.ensurePrivacyAgreed(this, new PrivacyAgreeCallback() {
            @Override
            public void reportState(int state) {
                StandardLogger.logEvent(state);
            }

            @Override
            public void onFinished() {
                privacy.fetchPrivacyConfig(MainActivity.this);
                service.checkPermission(null);
            }
        });
    }

    /** 返回键先交给首页（引导、浮窗、购买页） */
    @Override
    public void onBackPressed() {
        // page is null until navigateToPage delivers the fragment. A false result from the page
        // passes Back to the activity.
        if (page == null || !page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ComponentManager.getInstance().getMainService().onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ComponentManager.getInstance().getMainService().onPageStop(this);
    }
}
