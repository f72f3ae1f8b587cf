/*
 * Handles a notification tap and then closes itself. When the intent action matches, it reports
 * the notification's title, subtitle and target URL, then opens playback. Playback opens at once
 * when the user is logged out, or later if the login listener reports false. jumpToDramaPagePlay
 * picks a drama from the history request, then from the stored current progress, and routes to the
 * play screen. If neither gives a drama, it launches the app instead.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.LauncherHelper;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.ResultCallback4;
import unnamed.ReportTracker;
import unnamed.ThreadUtils2;
import unnamed.OrientationFixer;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so it acts before the base activity setup runs.
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Only an action equal to this decoded constant leads to reporting and navigation. Any
        // other action, including null (String.equals(null) is false), skips straight to the
        // launch handling and finish below.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews views = DramaNotificationManagement.getInstance().getRemoteViews();
            // Without remote views the report is skipped, but navigation below still runs.
            if (views != null) {
                ReportTracker.report(views.title, views.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), views.targetUrl);
            }

            ComponentManager componentManager = ComponentManager.getInstance();

            // Logged-out users are sent to playback immediately. Logged-in users wait for the
            // login listener.
            if (!componentManager.getLoginComponent().getLoginState().isLoggedIn()) {
                jumpToDramaPagePlay();
            } else {
                // The listener handles only its first callback, because it unregisters itself
                // after running, whatever the result. Later login changes therefore never start a
                // second navigation.
                componentManager.getLoginComponent().getLoginState().addLoginListener(new ResultCallback4<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // Only a false result schedules playback. A true result just unregisters
                        // the listener.
                        if (!result) {
                            // 延迟100ms后跳转播放
                            ThreadUtils2.postDelayed(() -> resumeDramaPlay(), 100L);
                        }
                        ComponentManager.getInstance().getLoginComponent().getLoginState().removeLoginListener(this);
                    }

                    private void resumeDramaPlay() {
                        jumpToDramaPagePlay();
                    }
                });
            }
        }

        // Runs on every path, so the activity finishes right away. The registered listener and the
        // delayed post can still start navigation after the activity is gone.
        LauncherHelper.handleLaunch(AppContext.getContext());
        finish();
    }

    /**
     * Chooses the drama in this order: the id from the history request, then getCurrentDrama, then
     * getCurrentDrama2. If none of them yields a drama, the app's own package is launched.
     */
    private void jumpToDramaPagePlay() {
        DataCenter.Companion.getInstance().requestDramaListHistoryOnlyID(new Callback2<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                // A null id falls back to the stored progress in the else branch.
                if (dramaId != null) {
                    // The route carries the drama id, an int extra of 1 and a constant string
                    // extra.
                    Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Two extra values are added only when no DramaPlayActivity is on the back
                    // stack, so only a freshly created play screen receives them.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // The method reference captures this postcard now, and navigation happens
                    // later on the main thread.
                    ThreadUtils2.postToMain(postcard::navigation);
                } else {
                    DramaProgress progress;
                    DataCenter.Companion companion = DataCenter.Companion;
                    progress = companion.getInstance().getCurrentDrama();

                    // getCurrentDrama2 is consulted only when getCurrentDrama returns null.
                    if (progress == null) {
                        progress = companion.getInstance().getCurrentDrama2();
                    }

                    if (progress != null) {
                        // Same route and extras as the history branch, but the id comes from the
                        // progress and is turned into a string with String.valueOf.
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(progress.dramaId()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        ThreadUtils2.postToMain(postcard::navigation);
                    } else {
                        // With neither a history id nor any progress, the app itself is launched
                        // instead of the play screen.
                        AppLauncher.launchApp(AppContext.getContext(), AppUtils.getAppPackageName());
                    }
                }
                // Returns null to satisfy the Unit return type.
                return null;
            }
        });
    }
}
