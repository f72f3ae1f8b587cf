/*
 * Opens a permission-statement screen 500 ms after a request, passing one string extra, and lets
 * callers cancel a request that has not fired yet. scheduleLaunch stores the extra in pendingExtra
 * and posts a delayed message to a handler bound to the main looper. When that message arrives,
 * the handler reads pendingExtra and starts the activity from the context that AdConfigManager
 * supplies. cancelLaunch removes any queued message and posts a sticky PermissionStatementEvent,
 * and scheduleLaunch calls it first, so only the latest request stays queued.
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.greenrobot.eventbus.EventBus;

public class DelayedPermissionLauncher {
    private Handler handler;

    private final int launchMessageWhat = 1;

    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime910 = System.currentTimeMillis();
            switch (msg.what) {
                case launchMessageWhat:
                    Context context = AdConfigManager.getContext();
                    Intent intent = new Intent();
                    // Starting an activity from a context that is not an Activity requires
                    // NEW_TASK, so this flag lets the launch work whatever kind of context
                    // AdConfigManager returns.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, PermissionStatementActivity.class);
                    // pendingExtra is read when the message is handled, not when it was posted, so
                    // a later scheduleLaunch call changes the value the launch carries.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
            long endTime910 = System.currentTimeMillis();
            if ((endTime910 - startTime910) > 1698044803980L) {
                System.out.println((endTime910 - startTime910) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public DelayedPermissionLauncher() {
        // Binding to the main looper makes handleMessage, and so startActivity, run on the UI
        // thread whichever thread built this object.
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void cancelLaunch() {
        long startTime911 = System.currentTimeMillis();
        handler.removeMessages(launchMessageWhat);
        // The event is posted even when nothing was queued, and on every scheduleLaunch; being
        // sticky, the latest one is also delivered to subscribers that register later.
        EventBus.getDefault().postSticky(new PermissionStatementActivity.PermissionStatementEvent());
        long endTime911 = System.currentTimeMillis();
        if ((endTime911 - startTime911) > 1698044803980L) {
            System.out.println((endTime911 - startTime911) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String pendingExtra;

    public void scheduleLaunch(String extra) {
        long startTime912 = System.currentTimeMillis();
        cancelLaunch();
        pendingExtra = extra;
        Message msg = handler.obtainMessage(launchMessageWhat);
        // Calls in quick succession each cancel the one before, so five calls 100 ms apart start
        // the activity once, 500 ms after the last call.
        handler.sendMessageDelayed(msg, 500);
        long endTime912 = System.currentTimeMillis();
        if ((endTime912 - startTime912) > 1698044803980L) {
            System.out.println((endTime912 - startTime912) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
