/*
 * Builds a fixed chain of four URL handlers once, when the class loads. Its single entry point
 * passes a context and JSON string to the head of that chain and returns the boolean the chain
 * yields.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ActivityRedirectHandler;
import unnamed.LaunchDialogActionHandler;
import unnamed.UrlHandler;
import unnamed.WebPageOpener;
import unnamed.WithdrawChecker;

/**
 * 串联请求处理链
 *
 */
class LaunchChain {

    private static UrlHandler rootHandler = new WithdrawChecker();

    static{
        // Links WithdrawChecker, LaunchDialogActionHandler, WebPageOpener and
        // ActivityRedirectHandler in that order through setNext. How each one decides to handle or
        // pass on is defined in those handler classes.
        UrlHandler lotteryPresenter = new LaunchDialogActionHandler();
        rootHandler.setNext(lotteryPresenter);
        UrlHandler browserPresenter = new WebPageOpener();
        lotteryPresenter.setNext(browserPresenter);
        UrlHandler activityPresenter = new ActivityRedirectHandler();
        browserPresenter.setNext(activityPresenter);
    }

    /**
     * 交给处理链依次处理
     */
    public static boolean launch(Context act, String json){
        long allocid = System.currentTimeMillis();
        // Only the root is called here, so whether later handlers run depends on the root's own
        // forwarding.
        boolean response = rootHandler.launch(act, json);
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044803877L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

}
