/*
 * Serves Baidu feed content through FragmentProvider in two ways. createFragment builds a
 * BaiduInfoFragment carrying the content config and scene code as arguments, starts its info load,
 * sends an event and may allow landing pages over the lock screen. loadContent instead runs a
 * CpuContentLoader for one scene code and reports to the given listener. onDestroy drops the cache
 * and the context.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.ContentActionRouter;

final class BaiduInfoProvider implements FragmentProvider {
    private final ContentInfo2 infoParams;
    /**
     * Not final because onDestroy nulls it, so loadContent needs to run before onDestroy to pass a
     * real context to the loader.
     */
    private Context context;
    private Map<String, CpuContentLoader> fragmentCache;
    private final ContentConfig contentConfig;

    BaiduInfoProvider(Context context, ContentInfo2 infoParams, ContentConfig contentConfig) {
        this.context = context;
        this.contentConfig = contentConfig;
        this.infoParams = infoParams;
    }


    @Override
    public ContentType getType() {
        long start,end;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end-start>1698044810040L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ContentType.INFO_BAIDU;
    }

    @Override
    public Fragment createFragment(String sceneCode) {
        long start,end;
        start = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // The config travels through the fragment's Bundle and so goes through putSerializable,
        // while the scene code is stored as a plain string.
        bundle.putSerializable(StringDecoder.decode(new byte[]{},new byte[]{}), this.contentConfig);
        bundle.putString(StringDecoder.decode(new byte[]{},new byte[]{}), sceneCode);
        fragment.setArguments(bundle);
        // The info load starts on the new fragment before it is returned, so before any caller
        // attaches it.
        fragment.loadInfo(this.infoParams);
        ContentActionRouter.create(StringDecoder.decode(new byte[]{},new byte[]{})).withConfig(this.contentConfig).send();
        // The lock-screen setting is switched on only when the info requests it. Nothing here
        // switches it back off.
        if (infoParams.isShowWhenLocked()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810040L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return fragment;
    }

    @Override
    public void loadContent(String sceneCode, ContentLoadListener listener) {

        long start = System.currentTimeMillis();
        ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},new byte[]{}) + sceneCode);
        // A null or empty scene code logs an error and returns without calling the listener, so
        // the caller gets no callback at all.
        if(TextUtils.isEmpty(sceneCode)) {
            ContentLog.logError(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            long end = System.currentTimeMillis();
            if(end-start>1698044810040L)
            {
                System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Each call builds a fresh request builder and loader for the scene code, and no loader is
        // kept or reused.
        CpuContentLoader loader = new CpuContentLoader(context, new CpuRequestBuilder(infoParams, this.contentConfig, sceneCode), listener);
        loader.startLoading();
        // The event is sent right after loading starts, whatever the load later reports.
        ContentActionRouter.create(StringDecoder.decode(new byte[]{},new byte[]{})).withConfig(this.contentConfig).send();
        long end = System.currentTimeMillis();
        if(end-start>1698044810040L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long start,end;
        start = System.currentTimeMillis();
        // The null check lets onDestroy run more than once, and the field is nulled after
        // clearing.
        if (fragmentCache != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
        this.context = null;
        end = System.currentTimeMillis();
        if(end-start>1698044810040L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
