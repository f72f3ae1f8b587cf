/*
 * Base fragment that delays its data load until it is both ready and shown to the user, for use
 * inside a ViewPager. It owns a LazyLoadProxy whose abstract callbacks are wired to this class's
 * onVisible, onInvisible and lazyFetchData hooks. Readiness needs both onViewCreated and
 * onActivityCreated to have run, in either order. Visibility comes from setUserVisibleHint, which
 * onResume may replay through the proxy. Several lifecycle overrides also report to
 * FragmentTrackHelper for analytics.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

// 此Fragment需要和ViewPager结合使用才能实现懒加载
public abstract class LazyLoadFragment extends Fragment{

    /**
     * Paired with mActivityCreate: whichever of onViewCreated and onActivityCreated runs second
     * finds the other flag true and marks the proxy ready. Neither flag is reset here, so
     * readiness persists across view re-creation.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * Built with the fragment itself so the proxy can read and replay its user-visible hint. Each
     * override only forwards to the matching abstract hook below.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(LazyLoadFragment.this) {
        @Override
        public void onVisible() {
            long start=System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long tt=System.currentTimeMillis()-start;
            if(tt>1698044810006L){
                {
                    System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void onInvisible() {
            long start=System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long tt=System.currentTimeMillis()-start;
            if(tt>1698044810006L){
                {
                    System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void fetchData() {
            long start=System.currentTimeMillis();
            // The proxy's fetchData maps to lazyFetchData, and the proxy calls it at most once
            // because it clears isFirstLoad right after.
            LazyLoadFragment.this.lazyFetchData();
            long tt=System.currentTimeMillis()-start;
            if(tt>1698044810006L){
                {
                    System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    };
    // onActivityCreated回调方法在OnCreate和onCreateView回调后面，是确保view已经被创建好
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long start=System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // 设置fragment状态ready为true
        if(mViewCreate){
            lazyLoadProxyFragment.setReady();
        }
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long start=System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Must follow the super call, because the proxy reads getUserVisibleHint and so sees the
        // value just set. If the hint arrives before the view exists, onVisible and the fetch are
        // skipped, but onInvisible still runs for a false hint.
        lazyLoadProxyFragment.onSetUserVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long start=System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        // 设置fragment状态ready为true
        if(mActivityCreate){
            lazyLoadProxyFragment.setReady();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long start=System.currentTimeMillis();
        super.onResume();
        // Replays a true hint through setUserVisibleHint, which re-enters this class's override.
        // Example: a true hint arrives before onViewCreated, so nothing is fetched. After both
        // creation callbacks have set the proxy ready, this resume re-dispatches and lazyFetchData
        // runs.
        lazyLoadProxyFragment.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long start=System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // This only does analytics tracking. Hiding or showing through onHiddenChanged never
        // reaches the proxy, so onVisible and onInvisible are not called for it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long start=System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * 懒加载时，fragment可见就会回调onVisible方法
     */
    @Keep
    public abstract void onVisible();

    /**
     * 懒加载时，fragment隐藏就会回调onInvisible方法
     */
    @Keep
    public abstract void onInvisible();

    /**
     * 懒加载数据，只会被调用1次
     */
    @Keep
    public abstract void lazyFetchData();
}
