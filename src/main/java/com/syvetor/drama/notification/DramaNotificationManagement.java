/*
 * Keeps one tagged status-bar notification about a drama and posts it in either a vibrate style or
 * a sound style, or cancels it. setupNotification runs once per instance: it registers a broadcast
 * receiver, builds the shared Notification.Builder with a content intent, creates the remote views
 * and creates both channels. showWithVibrate and showWithSound call it, replace the remote views
 * after enough successful bindings, then ask the views to load content and post through
 * NotificationHelper each time the load reports success. The register methods pass handlers built
 * around this instance, or a shared static one, to DataCenter.getWithdrawGuideTest, while the
 * dispatch methods and onCancelGroupResult take an integer result and return early on 2 or when
 * UserGroupTestManager.matchesExtraTag is true.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LauncherHelper;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.GiftConstants;
import unnamed.NotificationHelper;
import unnamed.ReportTracker;
import unnamed.ResultCallback4;
import unnamed.StringPair;

public class DramaNotificationManagement {

    /**
     * The views are rebuilt once refreshCount goes past this value; because a drama whose cover
     * loads reports success twice, five such shows leave the count at 10, the sixth brings it to
     * 12, and the seventh rebuilds before binding.
     */
    private static final int maxRefreshCount = 10;

    public static final String clickAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String defaultChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String legacyChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String fallbackChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String notificationKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String settingKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Together with notificationId, this tag identifies the one notification that is posted,
     * cancelled and looked up in isNotificationActive.
     */
    static final String notificationTag = GiftConstants.configTextAF;

    /**
     * The tag must parse as an integer or class initialisation fails; a tag of "7" would give the
     * id 100007.
     */
    static final int notificationId = 100000 + Integer.parseInt(notificationTag);

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DramaNotificationManagement sInstance = null;

    /**
     * Both stay null until setupNotification runs; refreshRemoteViews writes new views into the
     * builder, so the two are always replaced together.
     */
    private IDramaNotificationRemoteViews remoteViews;
    private Notification.Builder notificationBuilder;

    /**
     * Channel descriptor used both to create the vibrate channel and to post the vibrate style.
     */
    private final StringPair vibrateTrigger = new StringPair(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Channel descriptor for the sound style; createChannel gets false as its last flag here but
     * true for vibrateTrigger.
     */
    private final StringPair soundTrigger = new StringPair(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Counts successful content bindings since the remote views were last rebuilt.
     */
    private int refreshCount;

    /**
     * Set at the start of setupNotification, so any later call returns early even if an earlier
     * one stopped partway.
     */
    private boolean receiverRegistered = false;

    private DramaNotificationManagement() {

    }

    public static DramaNotificationManagement getInstance() {
        if (sInstance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (sInstance == null) {
                    sInstance = new DramaNotificationManagement();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run only after notificationBuilder is assigned, because it installs the fresh views as
     * the builder's custom content and marks the notification private on Lollipop and later.
     */
    private void refreshRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppContext.getApplication());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        notificationBuilder.setContent(remoteViews);
    }

    /**
     * With no views, the callback is never invoked, so nothing is posted.
     */
    private void bindContent(ResultCallback4<Boolean> callback) {
        if (remoteViews == null) {
            return;
        }

        remoteViews.loadContent(callback);
    }

    /**
     * Posts or re-posts the notification in the vibrate style, provided notifications are enabled
     * in AppConfig.
     */
    private void showWithVibrate() {
        if (!AppConfig.getInstance().isNotificationEnabled()) {
            return;
        }

        setupNotification();

        if (refreshCount > maxRefreshCount) {
            remoteViews = null;
            refreshCount = 0;
            refreshRemoteViews();
        }
        bindContent(new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean result0) {
                // This can run twice per load: once when the text is bound and again once the
                // cover bitmap arrives.
                if (result0) {
                    refreshCount++;

                    // Vibration and sound are set on every post because the builder is shared with
                    // showWithSound and would otherwise keep that style's settings.
                    notificationBuilder.setVibrate(new long[]{});
                    notificationBuilder.setSound(null);
                    notificationBuilder.setWhen(System.currentTimeMillis());
                    notificationBuilder.setShowWhen(true);

                    NotificationHelper.getInstance(AppContext.getApplication())
                            .notifyWithTag(notificationTag, notificationId, vibrateTrigger, notificationBuilder,
                                    false, true);
                }
            }
        });

    }

    /**
     * Same flow as showWithVibrate, but posts through soundTrigger with the default notification
     * sound and the flag pair reversed.
     */
    private void showWithSound() {
        if (!AppConfig.getInstance().isNotificationEnabled()) {
            return;
        }

        setupNotification();

        if (refreshCount > maxRefreshCount) {
            remoteViews = null;
            refreshCount = 0;
            refreshRemoteViews();
        }
        bindContent(new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean result0) {
                if (!result0) {
                    return;
                }
                refreshCount++;
                notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationBuilder.setVibrate(new long[]{});
                notificationBuilder.setWhen(System.currentTimeMillis());
                notificationBuilder.setShowWhen(true);

                NotificationHelper.getInstance(AppContext.getApplication())
                        .notifyWithTag(notificationTag, notificationId, soundTrigger, notificationBuilder,

                                true, false);
            }
        });
    }

    /**
     * Scans this app's active notifications for the same tag and id; from Android O the channel
     * must also be the default or fallback channel, while on older versions a tag and id match is
     * enough.
     */
    private boolean isNotificationActive() {
        boolean dramaNotificationPerformed = false;
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : notifications) {
            boolean tagMatch = TextUtils.equals(notification.getTag(), notificationTag);
            boolean idMatch = notification.getId() == notificationId;
            boolean channelMatch = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(notification.getNotification().getChannelId(), defaultChannelId);
                if (!channelMatch) {
                    channelMatch = TextUtils.equals(notification.getNotification()
                            .getChannelId(), fallbackChannelId);
                }
            }
            if (tagMatch && idMatch) {
                if (channelMatch) {
                    dramaNotificationPerformed = true;
                    break;
                }
            }
        }
        return dramaNotificationPerformed;
    }

    /**
     * Each register method starts the same DataCenter query and differs only in the handler that
     * receives the result; this one and the next two after registerDefaultCallback wrap this
     * instance.
     */
    public void registerUserGroupCallback() {
        DataCenter.Companion.getInstance()
                .getWithdrawGuideTest(new NotificationIdHandler(DramaNotificationManagement.this));
    }

    /**
     * Uses a shared static handler rather than one bound to this instance; the click receiver
     * calls this.
     */
    public void registerDefaultCallback() {
        DataCenter.Companion.getInstance().getWithdrawGuideTest(NotificationStaticIdHandler.INSTANCE);
    }

    public void registerCenterListener() {
        DataCenter.Companion.getInstance()
                .getWithdrawGuideTest(new NotificationIdDismisser(DramaNotificationManagement.this));
    }

    public void registerFallbackListener() {
        DataCenter.Companion.getInstance().getWithdrawGuideTest(new NotificationIdReceiver(DramaNotificationManagement.this));
    }

    /**
     * The content intent opens NotificationPolytechnicActivity; the PushAutoTrackHelper calls
     * around PendingIntent.getActivity only give the analytics SDK the same arguments.
     */
    public void setupNotification() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(clickAction);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppContext.getApplication().registerReceiver(receiver, filter);

        Intent intent = new Intent(clickAction);
        intent.setClass(AppContext.getApplication(), NotificationPolytechnicActivity.class);

        Application application = AppContext.getApplication();
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // setDefaults replaces the whole defaults field, so the later call decides the final
        // value; the show methods later switch setShowWhen to true.
        notificationBuilder = new Notification.Builder(AppContext.getApplication()).setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);

        // Has to follow the builder assignment above, since it writes the new views into that
        // builder.
        refreshRemoteViews();

        NotificationHelper.getInstance(AppContext.getApplication())
                .createChannel(vibrateTrigger, true, true);

        NotificationHelper.getInstance(AppContext.getApplication())
                .createChannel(soundTrigger, true, false);
    }

    /**
     * Registered by setupNotification; on the matched action it reports a click using the current
     * views' text, starts the default group query and brings the app to the front.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // May be null if setupNotification has not run, in which case the click report is
                // skipped but the app still launches.
                IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                if (remoteViews != null) {
                    ReportTracker.reportClick(remoteViews.title,
                            remoteViews.subTitle,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            remoteViews.targetUrl);
                }

                DramaNotificationManagement.getInstance().registerDefaultCallback();

                LauncherHelper.launchApp(AppContext.getApplication());
            }
        }
    }

    /**
     * Null until setupNotification has run.
     */
    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Public entry points that forward to the private handlers; they are typed as Kotlin Unit and
     * return null.
     */
    public Unit dispatchVibrateIfActiveGroupResult(Integer result) {
        onVibrateIfActiveGroupResult(result);
        return null;
    }

    public Unit dispatchSoundGroupResult(Integer result) {
        onSoundGroupResult(result);
        return null;
    }

    public Unit dispatchVibrateGroupResult(Integer result) {
        onVibrateGroupResult(result);
        return null;
    }

    /**
     * Re-posts with vibration only when the notification is still showing; a null result throws on
     * unboxing in the comparison below.
     */
    private Unit onVibrateIfActiveGroupResult(Integer result) {
        if (result == 2) {
            return null;
        }

        if (UserGroupTestManager.Companion.getInstance().matchesExtraTag()) {
            return null;
        }

        if (isNotificationActive()) {
            showWithVibrate();
        }
        return null;
    }

    /**
     * Posts with vibration whether or not the notification is currently showing.
     */
    private Unit onVibrateGroupResult(Integer result) {
        if (result == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().matchesExtraTag()) {
            showWithVibrate();
        }
        return null;
    }

    /**
     * Posts with the default sound when the result is not 2 and no extra tag matches.
     */
    private Unit onSoundGroupResult(Integer result) {
        if (result == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().matchesExtraTag()) {
            showWithSound();
        }
        return null;
    }

    /**
     * Static, so it works without an instance; removes the notification by the same tag and id
     * used to post it.
     */
    static Unit onCancelGroupResult(Integer result) {
        if (result == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().matchesExtraTag()) {
            NotificationHelper.getInstance(AppContext.getApplication())
                    .cancelNotification(notificationTag, notificationId);
        }
        return null;
    }

}
