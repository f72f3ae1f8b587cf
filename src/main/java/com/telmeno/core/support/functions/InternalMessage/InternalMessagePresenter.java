/*
 * Answers whether new internal messages exist and caches the server's answer for the rest of the
 * UTC day. hasNewMessage replies from the cache when a same-day result is stored; otherwise it
 * sends a request through InternalMessageNetController. handleResponse stores a successful answer,
 * while a failed request reports false and stores nothing. launchInternalMessage clears the cache
 * before opening the message page, so the next check asks the server again.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;
import android.text.format.DateUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.FunctionLauncher;

import org.json.JSONObject;

public class InternalMessagePresenter implements InternalMessage {

    /**
     * hasResult, lastResult and lastCheckTime form one cache entry: handleResponse sets all three
     * and launchInternalMessage clears all three.
     */
    private boolean hasResult = false;
    // 最近一次检查结果
    private Boolean lastResult;
    private long lastCheckTime = 0;

    private boolean isSameDay(long lastTime) {
        long startTime = System.currentTimeMillis();
        long current = System.currentTimeMillis();
        // Days are cut at multiples of DAY_IN_MILLIS since the epoch, which is UTC midnight rather
        // than local midnight: 86399999 and 86400000 fall on different days.
        long currentDay = current - current % DateUtils.DAY_IN_MILLIS;
        long lastDay = lastTime - lastTime % DateUtils.DAY_IN_MILLIS;
        boolean sameDay = currentDay == lastDay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    private void handleResponse(CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // A missing key, or a value that optBoolean cannot read as a boolean, counts as no new
        // message.
        boolean hasNewMessage = response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        hasResult = true;
        // The time is stamped when the reply is handled, not when the request was sent.
        lastCheckTime = System.currentTimeMillis();
        lastResult = hasNewMessage;
        if (listener != null) {
            listener.onSuccess(lastResult);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        // A cache hit also needs a non-null listener; with a null listener the call still queries
        // the server and refreshes the cache.
        if(hasResult && lastResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime) && listener != null) {
            listener.onSuccess(lastResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803569L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        InternalMessageNetController controller = new InternalMessageNetController(AdConfigManager.getContext());
        // Each call that misses the cache sends its own request; overlapping checks are not
        // merged.
        controller.requestNewMessage(response -> {
            handleResponse(listener, response);
        }, error -> {
            long errorStartTime = System.currentTimeMillis();
            // Errors leave the cache untouched, so the next call tries the server again.
            if(listener != null)
                listener.onSuccess(false);
            long errorElapsed = System.currentTimeMillis() - errorStartTime;
            if (errorElapsed > 1698044803569L) {
                System.out.println(errorElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        // Clearing the cache here forces a fresh server check after the message page has been
        // opened.
        hasResult = false;
        lastCheckTime = 0;
        lastResult = null;
        FunctionLauncher.launchInternalMessagePage(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
