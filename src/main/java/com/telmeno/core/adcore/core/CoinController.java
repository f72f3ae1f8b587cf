/*
 * Bridges the user service and a CoinListener: coin requests go out through an IUserService from
 * ServiceLocator, and results come back as AccountEvents on the default EventBus, which
 * handleEvent turns into listener calls by event type. Constructing an instance registers it on
 * the bus, so destroy must be called to unregister it, or it keeps receiving events and keeps its
 * listener and context reachable.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.services.IUserService;
import unnamed.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;

/**
 * 用户中心获取金币辅助封装类
 */
public class CoinController {
    private Context context;
    private CoinListener listener;
    private IUserService userService;

    public CoinController(Context context, CoinListener listener) {
        this.context = context;
        this.listener = listener;
        EventBus.getDefault().register(this);
        // Looked up once at construction; the request methods below all use this instance.
        userService = ServiceLocator.getInstance().getService(IUserService.class);
    }

    /**
     * Delivered on the main thread, so listener callbacks can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        long startTime = System.currentTimeMillis();
        if (event == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (listener == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only types 2, 12, 13, 22 and 23 are handled; any other type is logged and ignored.
        int type = event.getType();
        AppLogger.debug(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        switch (type) {
            case 2:
                // The data object's class depends on the type: user info for 2, 12 and 22, a
                // message string for 13; a mismatch throws ClassCastException.
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                listener.onUserInfoLoaded(userInfoBean);
                break;
            case 12:
                UserInfoBean infoBean = (UserInfoBean) event.getData();
                // Type 12 reports both the award just granted and the resulting total coin count.
                listener.onAwardCoinReceived(infoBean.getAwardCoin());
                listener.onUserCoinChanged(infoBean.getUserCoin());
                break;
            case 13:
                String msg = (String) event.getData();
                listener.onUseAwardFailed(msg);
                break;
            case 22:
                // For type 22 the listener hears of completion before the new coin total.
                listener.onUseAwardFinished();
                UserInfoBean bean = (UserInfoBean) event.getData();
                listener.onUserCoinChanged(bean.getUserCoin());
                break;
            case 23:
                listener.onNetworkError();
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void refreshUserInfo() {
        long startTime = System.currentTimeMillis();
        // Passes null as the argument; results reach the listener only through handleEvent.
        userService.getUserInfoFromNet(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Unregisters only the bus subscription; the listener and context fields stay set.
        EventBus.getDefault().unregister(CoinController.this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void subtractCoin(int num, int amount, String orderId) {
        long startTime = System.currentTimeMillis();
        userService.subtractCoin(num, amount, orderId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addCoin(int num, int amount, String orderId) {
        long startTime = System.currentTimeMillis();
        // Unlike subtractCoin, the service call takes a fourth argument, passed here as null.
        userService.addCoin(num, amount, orderId, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803858L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
