/*
 * Hosts a scene page whose real content is a native fragment produced by the registered
 * IXiaomanSceneModule. A SceneConfig arrives either prebuilt in the fragment arguments or from a
 * network request keyed by a scene ID; onResponse then creates the inner proxy fragment and places
 * it in the content container. Callbacks and the state listener set on this shell are stored and
 * also passed to the proxy, so they may be set before or after the proxy exists. Loading and error
 * display go to an external StateListener when one is set, otherwise to this fragment's own
 * layouts. A config that arrives while detached is held until onAttach.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanWebCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import unnamed.ContentActionRouter;
import unnamed.ViewUtils3;

/**
 * description: 场景页外壳。
 */
 public final class SceneXiaomanFragment extends BaseFragment
        implements Response.Listener<SceneConfig>, Response.ErrorListener, StateListener, XiaomanFragment, XiaomanWebCallback {

    //小满场景Id
    private String mSceneId;
    /**
     * Created lazily on the first loadData call and reused when the user retries from the error
     * layout.
     */
    private SceneNetworkController mController;
    /**
     * The own loading and error views are touched only when no external StateListener has been
     * set.
     */
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Kept so it can be handed to a proxy created after this setter ran.
     */
    private XiaomanWebCallback mListener;
    /**
     * Null until a config has been applied, and null again after destroy.
     */
    private XiaomanFragment mFragmentProxy;
    /**
     * When non-null, changeLoading and changeError delegate entirely to it and leave this
     * fragment's layouts untouched.
     */
    private StateListener mStateView;

    /**
     * Holds a config whose response arrived while the fragment had no host; onAttach consumes it
     * once.
     */
    private SceneConfig mSceneConfig;

    @Override
    public void setExtraFunction(XiaomanWebCallback listener) {
        long startTime = System.currentTimeMillis();
        mListener = listener;
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(listener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(StateListener view) {
        long startTime = System.currentTimeMillis();
        mStateView = view;
        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onFinishActivity();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment getNativeFragment() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean backPressed() {
        long startTime = System.currentTimeMillis();
        // Unhandled (false) whenever no proxy exists yet or it has been destroyed.
        boolean handled = mFragmentProxy != null && mFragmentProxy.backPressed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    protected void initView() {
        long startTime = System.currentTimeMillis();
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // 点击错误页重新请求配置
        mLayoutError.setRefreshClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804163L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initData() {
        long startTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof SceneConfig) {
                onResponse((SceneConfig) serializable);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Validates the scene ID, shows loading, then issues the request. The result comes back
     * through onResponse or onErrorResponse on this instance.
     */
    private void loadData() {
        long startTime = System.currentTimeMillis();
        // Without an ID no request is possible, so the error state is shown at once. Its refresh
        // click comes back here and fails the same way until an ID is set.
        if (TextUtils.isEmpty(mSceneId)) {
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Type 0 means show. Loading is shown before the request so the error view is hidden
        // during a retry.
        changeLoading(0);
        if (mController == null) {
            mController = new SceneNetworkController(requireContext());
        }
        mController.getXiaomanConfig(mSceneId).setResponseListener(this).setErrorListener(this).requestNow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int type) {
        long startTime = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeLoading(type);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (type == 0) {
            ViewUtils3.show(mLayoutLoading);
        } else {
            ViewUtils3.hide(mLayoutLoading);
        }
        ViewUtils3.hide(mLayoutError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int type) {
        long startTime = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeError(type);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (type == 0) {
            ViewUtils3.show(mLayoutError);
        } else {
            ViewUtils3.hide(mLayoutError);
        }
        ViewUtils3.hide(mLayoutLoading);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * requireActivity needs an attached fragment, which is why onResponse defers while there is no
     * host.
     */
    private void addNativeFragment(SceneConfig sceneConfig) {
        long startTime = System.currentTimeMillis();
        Activity context = requireActivity();
        mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadFragment(
                context,
                sceneConfig.placeId,
                sceneConfig.adId,
                sceneConfig.adInsertId
        );

        if (mListener != null) {
            mFragmentProxy.setExtraFunction(mListener);
        }
        // When no external listener exists the shell passes itself, so the inner fragment's
        // loading and error calls land in this fragment's changeLoading and changeError.
        mFragmentProxy.setLoading(mStateView == null ? this : mStateView);
        // replace swaps out any proxy fragment added earlier, for example by a second response.
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();

        // After the content is placed, an action carrying the applied config is sent through
        // ContentActionRouter.
        ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withConfig(sceneConfig)
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        super.onAttach(context);
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            // Cleared so the held config is applied once, not again on a later attach.
            mSceneConfig = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(SceneConfig result) {
        long startTime = System.currentTimeMillis();
        if (getHost() == null) {
            mSceneConfig = result;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Drops any older held config so a later onAttach cannot apply stale data over this
        // result.
        mSceneConfig = null;
        addNativeFragment(result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        destroy();
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
