/*
 * Exposes the internal message features as a module service by forwarding both calls to a single
 * InternalMessagePresenter created in init. init must run first: until then the presenter field is
 * null, and hasNewMessage or launchInternalMessage would throw a NullPointerException.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.BaseModuleService;

@Keep
public class InternalMessageService extends BaseModuleService implements IInternalMessageService {


    /**
     * There is one presenter per service instance, so its daily cache lasts as long as the service
     * does.
     */
    private InternalMessagePresenter internalMessagePresenter;
    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        internalMessagePresenter.hasNewMessage(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803570L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        // The base class is initialised before the presenter exists.
        super.init(application);
        internalMessagePresenter = new InternalMessagePresenter();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803570L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        internalMessagePresenter.launchInternalMessage(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803570L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
