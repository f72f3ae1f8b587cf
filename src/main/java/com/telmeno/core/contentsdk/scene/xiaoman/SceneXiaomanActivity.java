/*
 * Hosts a Xiaoman page inside an activity that has an action bar. onCreate chooses the fragment
 * from the launching intent. If the first extra key is present, it passes that entrance string to
 * XiaomanEntranceProvider. Otherwise, if the second key is present, it wraps a serializable value
 * in a new SceneXiaomanFragment. The activity then registers itself as that fragment's
 * XiaomanWebCallback and shows its native fragment in the content container. Back presses go to
 * the fragment first. The fragment calls back to set the title or close the activity, and
 * onDestroy releases the fragment before the superclass teardown.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanWebCallback;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements XiaomanWebCallback {

    /**
     * Chosen in onCreate. It stays null when the intent carries neither extra, and then the back,
     * destroy and content-placement steps all skip it.
     */
    private XiaomanFragment mFunction;
    /**
     * Found in onCreate. onReceivedTitle later writes page titles into it.
     */
    private CommonActionBar mActionBar;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();

        // The fragment gets the first chance to handle back. If backPressed returns true, the
        // activity stays open and the default handling is skipped.
        if (mFunction != null && mFunction.backPressed()) {
            // Prints the elapsed time when it exceeds the threshold
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804163L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only when there is no fragment or the fragment did not consume the press.
        super.onBackPressed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById call below, or the action bar lookup
        // would find nothing.
        setContentView(R.layout.content_sdk_activity_xiaoman);

        mActionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // The on-screen back button calls onBackPressed, so the fragment can consume it the same
        // way as the system back key.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long clickStartMillis = System.currentTimeMillis();
                onBackPressed();
                // Records the click for Sensors analytics after the back handling has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - clickStartMillis;
                if (elapsed > 1698044804163L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        Intent intent = getIntent();
        // The entrance extra wins. If both extras are present, only this branch runs and the
        // serializable extra is ignored.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String entrance = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            XiaomanEntranceProvider entranceProvider = new XiaomanEntranceProvider(entrance);
            mFunction = entranceProvider.getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The value is put unchanged into the fragment's arguments bundle, and the
            // FragmentManager keeps arguments when it recreates the fragment.
            Serializable function = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment xiaomanFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), function);
            xiaomanFragment.setArguments(bundle);
            mFunction = xiaomanFragment;
        }

        // When neither extra matched, nothing is attached and the content container stays empty.
        if (mFunction != null) {
            // The callback is registered before the transaction, so the fragment can already reach
            // onReceivedTitle and onFinishActivity when it starts.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss lets the replace go ahead even after state was saved, but
            // the change may be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment()).commitAllowingStateLoss();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The fragment is released while the activity is still intact, before super.onDestroy.
        if (mFunction != null) {
            mFunction.destroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Invoked through the web callback. finish() closes the activity, which then leads to
        // onDestroy.
        finish();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null or empty titles are ignored, so the action bar keeps its current title, and nothing
        // happens before onCreate has set mActionBar.
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804163L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
