/*
 * Keeps the lazy-load state for one fragment and turns visibility changes into onVisible,
 * onInvisible and a single fetchData call. The owner calls setReady once its view exists,
 * onSetUserVisibleHint whenever the hint changes, and onResume to replay a visible hint.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

/**
 * 代理類，實現懶加載局具體業務實現
 */
public abstract class LazyLoadProxy {

    /**
     * Set by setReady and never cleared, so once the proxy is ready it stays ready.
     */
    protected Boolean isReady=false;
    private Boolean userVisible=false;
    private Fragment fragment;
    /**
     * Cleared after the first fetch, which makes dispatchLoad do nothing from then on.
     */
    protected Boolean isFirstLoad=true;
    public LazyLoadProxy(Fragment fragment){
        this.fragment =fragment;
    }
    /**
     * fragment可见时回调
     */
    public abstract void onVisible();
    /**
     * fragment不可见时回调
     */
    public abstract void onInvisible();
    /**
     * 懒加载数据
     */
    public abstract void fetchData();

    /**
     * setUserVisibleHint ， activityCreate，setReady，调用分发
     */
    private void dispatchLoad(){
        long start=System.currentTimeMillis();
        // All three must hold: ready, visible and not yet loaded. Example: a visible hint before
        // ready does nothing, and a later visible hint after setReady triggers the one fetch.
        if(isReady&&userVisible&&isFirstLoad){
            fetchData();
            isFirstLoad=false;
            long tt=System.currentTimeMillis()-start;
            if(tt>1698044810006L){
                {
                    System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onResume() {
        long start=System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setReady(){
        long start=System.currentTimeMillis();
        isReady =true;
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void onSetUserVisibleHint(){
        long start=System.currentTimeMillis();
        if (fragment.getUserVisibleHint()){
            //fragment显示
            userVisible =true;
            // onVisible waits for readiness, then runs on every visible hint, including the one
            // that triggers the first fetch.
            if(isReady){
                onVisible();
            }
            dispatchLoad();
        }else {
            //fragment隐藏
            userVisible =false;
            // Unlike onVisible, this runs whether or not the proxy is ready.
            onInvisible();
        }
        long tt=System.currentTimeMillis()-start;
        if(tt>1698044810006L){
            {
                System.out.println(tt+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
