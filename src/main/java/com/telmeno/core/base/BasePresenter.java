/*
 * Base for presenters bound to a view of type T. The constructor keeps the view and the
 * application context, and registers with the default EventBus when isEventBusEnabled returns
 * true. Subclasses supply bindView, loadData and releaseResources, and can run work through
 * runAsync. destroy marks the presenter destroyed, drops view and context, unregisters under the
 * same check, and then calls releaseResources.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ThreadUtils3;

public abstract class BasePresenter<T extends BaseView>{

    protected Context context;

    protected T view;

    protected boolean destroyed;

    public BasePresenter(Context context, T view) {
        WeakReference<T> viewWeakReference = new WeakReference<T>(view);
        this.view = viewWeakReference.get();
        // Only the application context is kept, so the presenter holds no Activity context.
        this.context = context.getApplicationContext();
        if(isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns false here. An override is called from the base constructor, before the subclass's
     * own fields are set, so it must not depend on them.
     */
    protected boolean isEventBusEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = false;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804197L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return enabled;
    }

    protected abstract void bindView();

    protected abstract void loadData();

    protected void runAsync(Runnable runnable){
        long startTime = System.currentTimeMillis();
        ThreadUtils3.executeTask(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    public void destroy(){
        long startTime = System.currentTimeMillis();
        destroyed = true;
        // After destroy, view and context are null, so subclass callbacks must check destroyed
        // before using them.
        view = null;
        context = null;
        if(isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        releaseResources();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804197L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    protected abstract void releaseResources();
}
