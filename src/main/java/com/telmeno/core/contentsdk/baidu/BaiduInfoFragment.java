/*
 * Hosts Baidu CPU content inside a FrameLayout that the fragment creates itself, and relays the ad
 * layout's loading and error states to an outside listener. Loading can begin from loadInfo or
 * from onCreateView, whichever runs second, because each needs both mParams and mContentView to be
 * set. The config comes from the fragment arguments when present; otherwise it is fetched over the
 * network and the view is built in the response callback. Lifecycle, back-key and refresh calls
 * are passed on to the shared mAdLayout once it exists, and the Sensors hooks report fragment
 * visibility.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadErrorCallback;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.ContentActionRouter;

/**
 * Acts as the ad layout's state listener and passes every state change on to mPluginViewState, so
 * the outside listener never talks to the layout directly.
 */
public final class BaiduInfoFragment extends Fragment implements LoadingAware, StateListener,
        BaiduCpuContentSource {
    /**
     * Holds the last params given to loadInfo, so onCreateView can start the load when loadInfo
     * was called before the view existed.
     */
    private ContentInfo2 mParams;
    /**
     * Null until onCreateView runs; loadInfo checks it to decide whether loading can start yet.
     */
    private ViewGroup mContentView;
    private ContentConfig mConfig;
    /**
     * Outside listener set through setLoading; while it is null, state changes are dropped.
     */
    private StateListener mPluginViewState;
    /**
     * Filled from the arguments first; only when that leaves it empty is it taken from the
     * config's channel id.
     */
    private String mChannel;
    /**
     * Created once, on the first load, and reused afterwards; it stays null until then, so every
     * lifecycle method checks it.
     */
    private BaiduCpuAdView mAdLayout;

    /**
     * Builds the layout if needed and then creates a new view on every call and adds it to
     * mContentView, so each repeated load adds another full-size child. mContentView must already
     * exist here.
     */
    private void loadInfoView(ContentInfo2 info, ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        mConfig = config;
        if (mAdLayout == null) {
            // A channel read from the arguments wins; a null config leaves the channel null.
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            // The request builder captures info, config and channel only at creation. Later loads
            // update mConfig but keep this builder, because mAdLayout is reused.
            mAdLayout = new BaiduCpuAdView(new CpuRequestBuilder(info, config, mChannel));
        }
        View oneView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout != null) {
            // Registering the fragment means the layout's state changes reach changeLoading and
            // changeError, and through them mPluginViewState.
            mAdLayout.setLoading(this);
        } else {
            changeLoading(4);
        }
        mContentView.addView(oneView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Chooses the config source. A config in the arguments builds the view at once; otherwise the
     * view is built only after the network reply, and the container stays empty until then.
     */
    private void nativeLoadInfo(@NonNull ContentInfo2 info) {
        long currentTimeMillis = System.currentTimeMillis();
        final ContentInfo2 loadParams = info;
        ContentConfig config = null;
        Bundle data = getArguments();
        if (data != null) {
            config = (ContentConfig) data.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Without a config in the arguments, fetch it from the server first
        if (config == null) {
            // The request is sent by requestNow; success and failure arrive later through the two
            // listeners set below.
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            controller.getContentConfig(loadParams.getContentId())
                .setResponseListener(new Response.Listener() {
                    // Builds the view with the fetched config, using the params captured when the
                    // request was made rather than the current mParams.
                    public void handleConfig(ContentConfig config) {
                        long currentTimeMillis = System.currentTimeMillis();
                        loadInfoView(loadParams, config);
                        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsedTime > 1698044810039L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onResponse(Object response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The response is cast to ContentConfig, so a response of any other type
                        // throws ClassCastException here.
                        handleConfig((ContentConfig) response);
                        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsedTime > 1698044810039L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // On failure, error state 0 goes to the plugin listener first, then the
                        // Volley message goes to the caller's load listener if one was given. That
                        // message may be null.
                        changeError(0);
                        LoadErrorCallback callback = loadParams.getLoadListener();
                        if (callback != null) {
                            callback.onLoadedError(volleyError.getMessage());
                        }
                        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsedTime > 1698044810039L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).requestNow();
        } else {
            // Synchronous path: the config came with the arguments.
            loadInfoView(loadParams, config);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void changeError(int state) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(state);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int state) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(state);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public CpuAdView getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView adView = (mAdLayout == null) ? null : mAdLayout.getAdView();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Every call with a view present starts a fresh load. Before the view exists, the params are
     * only stored and onCreateView starts the load.
     */
    public void loadInfo(ContentInfo2 info) {
        long currentTimeMillis = System.currentTimeMillis();
        mParams = info;
        if (mContentView != null && mParams != null) {
            nativeLoadInfo(mParams);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        // A new container is made each time the view is created. If mParams is set, the load runs
        // again into it while reusing the existing mAdLayout.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }

        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.onDestroy();
        }
        super.onDestroy();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is not a Fragment callback, so the host must forward key events itself. It returns true
     * only when a layout exists and consumed the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = mAdLayout != null && mAdLayout.onKeyBack(keyCode, event);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        // The fragment's pause runs before the layout's, and tracking is reported last; onResume
        // keeps the same order.
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestData2();
            ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withConfig(mConfig).send();
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(StateListener viewState) {
        long currentTimeMillis = System.currentTimeMillis();
        mPluginViewState = viewState;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810040L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
