/*
 * Builds, posts and cancels app notifications, creating a notification channel first on Android O
 * and later. showNotification resolves a sound Uri from a name and substitutes placeholders in the
 * custom title and subtitle. It then either renders a RemoteViews layout with an optional image
 * slot (layouts 1 and 2) or a standard title and text notification. notifyWithTag and notifyById
 * post a caller-built builder after createChannel, and the cancel methods act on the manager the
 * instance obtained when it was constructed. Image layouts pass the built notification to a pooled
 * ImageLoadTask instead of posting it here.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知辅助类，封装通知渠道创建和通知显示逻辑
 */
public class NotificationHelper {
    /**
     * The single shared instance, created lazily by getInstance. volatile lets the double-checked
     * creation hand a fully constructed object to other threads.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    
    /**
     * The manager comes from the Context passed on the first getInstance call; later calls reuse
     * the instance and ignore their Context.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * The unsynchronized check keeps later calls lock-free. The second check inside the lock stops
     * two racing first calls from each creating an instance.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 设置通知渠道的声音和震动
     */
    private void configureChannel(boolean isSilent, NotificationChannel channel) {
        // Channels exist only from Android O, so on older releases this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSilent) {
                // 静音模式
                channel.setSound(null, null);
                // Both branches set an empty vibration pattern; whether the channel vibrates is
                // decided by enableVibration below.
                channel.setVibrationPattern(new long[]{});
            } else {
                // 使用系统默认通知声音
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            // Lights and vibration follow the silent flag: a silent channel gets neither, any
            // other channel gets both.
            channel.enableLights(!isSilent);
            channel.enableVibration(!isSilent);
        }
    }
    
    /**
     * 创建通知，根据参数决定是否需要静音
     */
    public void notifyById(int id, StringPair channel, Notification.Builder builder, boolean needNew, boolean isSilent) {
        // Delegates to notifyWithTag with a null tag, so the notification is identified by its id
        // alone.
        notifyWithTag(null, id, channel, builder, needNew, isSilent);
    }
    
    /**
     * 创建通知渠道
     */
    public void createChannel(StringPair channel, boolean needSound, boolean isSilent) {
        // Returns early below O, and also when no system service was obtained at construction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }
        String id = channel.first;
        String name = channel.second;
        // An existing channel with this id is left unchanged unless needSound asks for it to be
        // rebuilt.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(isSilent, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else if (needSound) {
            // With needSound, the existing channel is deleted and a new one is created with the
            // same id and name and freshly configured sound, lights and vibration.
            notificationManager.deleteNotificationChannel(id);
            notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(isSilent, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
    
    /**
     * Layout codes read by showNotification. 1 puts the image on the right and 2 puts it on the
     * left. 3 uses the standard layout without a large icon, and any other value uses the standard
     * layout with the large icon.
     */
    private final int layoutTypeOne = 1;

    private final int layoutTypeTwo = 2;

    private final int layoutTypeThree = 3;

    /**
     * Sound names matched by getSoundUri; each one selects a bundled raw notification sound.
     */
    private final String iphoneSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String goldSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Tokens that showNotification searches for and replaces inside custom titles and subtitles.
     */
    private final String configTextPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String defaultPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a resource Uri from the package name and a raw resource id for the two known names;
     * any other name gives null, meaning no custom sound. sound must be non-null, because it is
     * the receiver of equals.
     */
    private Uri getSoundUri(Context context, String sound) {
        if (sound.equals(iphoneSoundName)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_iphone);
        } else if (sound.equals(goldSoundName)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + R.raw.notify_gold);
        } else {
            return null;
        }
    }

    private void setChannelSound(Uri sound, NotificationChannel channel) {
        // A null Uri leaves the channel's sound untouched, so the channel keeps the platform
        // default.
        if (sound == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Marks the sound as a notification tone so it plays with notification audio
            // attributes.
            AudioAttributes.Builder attrs = new AudioAttributes.Builder();
            AudioAttributes audioAttributes = attrs.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            channel.setSound(sound, audioAttributes);
        }
    }

    /**
     * Renders the title and subtitle as HTML into the custom layout and shows at most one image
     * slot, chosen by layout type. It then either posts the notification or defers it to an image
     * load.
     */
    private void showCustomNotification(Context context, StringPair channel, int notificationId, 
            PendingIntent contentIntent, String title, String subtitle, int layoutType, 
            String imageUrl, Uri soundUri) {
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        customView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        customView.setTextViewText(R.id.tv_content, Html.fromHtml(subtitle));
        // The value stays 0 for any layout other than 1 or 2, which makes the check before posting
        // skip the image load.
        int imageViewId = 0; // 0 表示没有图片
        switch (layoutType) {
            case layoutTypeOne:
                imageViewId = R.id.iv_right;
                customView.setViewVisibility(R.id.iv_left, View.GONE);
                customView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case layoutTypeTwo:
                imageViewId = R.id.iv_left;
                customView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                customView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                customView.setViewVisibility(R.id.iv_left, View.GONE);
                customView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        try {
            // Custom colors are applied only when the system's default notification text is not
            // close to black. Any failure while reading colors is printed, and the layout keeps
            // its own colors.
            if (shouldUseCustomTextColor(context)) {
                customView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                customView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base builder carries the icon, sound, priority, timestamp and content intent;
        // setContent replaces the standard body with the custom view.
        Notification.Builder builder = createBaseBuilder(context, contentIntent, soundUri);
        builder.setContent(customView);
        // This manager is fetched from this call's Context, not from the stored field, and is used
        // for both the channel and the post.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ensureChannel(channel, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Assigning flags replaces any flags the builder set, leaving only auto-cancel and
        // ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // When there is an image slot and a non-empty URL, nothing is posted here. The task
        // receives the notification, its views and the slot id, and loads the bitmap on a pool
        // thread.
        if (imageViewId != 0 && !TextUtils.isEmpty(imageUrl)) {
            ThreadUtils2.runOnPool(new ImageLoadTask(this, context, imageUrl, notificationManager, notificationId, notification, customView, imageViewId));
        } else {
            // Without an image, the notification is posted at once and reported to the push
            // tracking helper.
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }
    
    /*
     * 判断当前手机的通知栏字体颜色是否不接近黑色
     * true 不接近黑色    false 接近黑色
     * */
    private boolean shouldUseCustomTextColor(Context context) {
        // True when the default text color is far from black. A color of 0, returned when no text
        // color was found, becomes opaque black and so counts as similar.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }


    /**
     * Forces both colors opaque, then compares them by Euclidean distance in RGB and calls them
     * similar below 180. Example: black against 0x333333 gives sqrt(3·51²) ≈ 88, which is similar.
     * Against 0x757575 it gives sqrt(3·117²) ≈ 203, and against white about 442, so neither is
     * similar.
     */
    private boolean isColorSimilar(int color1,int color2){
        color1|=0xFF000000;
        color2|=0xFF000000;
        int diffA=Color.red(color1)-Color.red(color2);
        int diffB=Color.green(color1)-Color.green(color2);
        int diffC=Color.blue(color1)-Color.blue(color2);
        //计算两个颜色的距离
        double distance=Math.sqrt(diffA*diffA+diffB*diffB+diffC*diffC);
        //距离越大，表示颜色相反的值越大
        return distance<180;
    }

    /**
     * 得到系统默认的字体颜色
     */
    private int findTextColor(ViewGroup viewGroup) {
        // Walks the view tree breadth-first, queueing nested groups. Every TextView whose color is
        // not -1 (opaque white) overwrites the result, so the last one reached wins. Returns 0
        // when no TextView qualifies.
        int textColor = 0;
        LinkedList<ViewGroup> linkedList = new LinkedList<>();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup current = linkedList.getFirst();
            for (int i = 0; i < current.getChildCount(); i++) {
                if (current.getChildAt(i) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) current.getChildAt(i));
                }else if (current.getChildAt(i) instanceof TextView) {
                    if (((TextView) current.getChildAt(i)).getCurrentTextColor() != -1) {
                        textColor = ((TextView) current.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the processed group from the head of the queue; the loop ends when no groups
            // remain.
            linkedList.remove(current);
        }
        return textColor;
    }

    /**
     * Builds an empty notification and inflates its standard content layout to read the system's
     * text color. It prefers the view with the platform title id and otherwise searches the whole
     * tree.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews = null;
        // From Android N the builder creates the content view on demand; on older releases the
        // built notification carries it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = notification.contentView;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup)layoutInflater.inflate(remoteViews.getLayoutId(), null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(viewGroup);
        }
    }

    /**
     * Does nothing below O. Otherwise it registers a high-importance channel for the pair, sets
     * the custom sound when one was resolved, and points the builder at the channel. The manager
     * must be non-null on these releases.
     */
    private void ensureChannel(StringPair channel, Uri sound, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channel.first;
            String channelName = channel.second;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            setChannelSound(sound, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channel.first);
        }
    }
    /**
     * The small icon variant depends on a device check. The builder sound and maximum priority
     * take effect below O, where there are no channels.
     */
    private Notification.Builder createBaseBuilder(Context context, PendingIntent contentIntent, Uri soundUri) {
        int smallIcon = com.syvetor.basis.utils.DeviceUtils.useColorSmallIcon() ? 
                R.drawable.business_app_icon_small : 
                R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);// 设置通知的意图
        // Lock-screen visibility is available only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);   //设置锁屏可见性 VISIBILITY_PRIVATE=隐藏敏感内容
        }
        return builder;
    }

    /**
     * On O and later, ensures the channel first, passing needNew as needSound so an existing
     * channel is rebuilt. It then posts under the tag and id through the stored manager, with no
     * null check, and reports the post to the tracking helper.
     */
    public void notifyWithTag(String tag, int id, StringPair channel, Notification.Builder builder,
                              boolean needNew, boolean isSilent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道
            createChannel(channel, needNew, isSilent);
            builder.setChannelId(channel.first);
        }

        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void showNotification(Context context, StringPair channel, int notificationId, 
            PendingIntent contentIntent, String title, String subtitle,  
            String customTitle, String customSubtitle, int layoutType, String imageUrl, String sound) {
        // An unknown sound name yields null, which leaves both the builder and the channel on the
        // default sound.
        Uri soundUri = getSoundUri(context, sound);

        // Custom text is used only when both the custom title and subtitle are non-empty.
        // Otherwise the plain title and subtitle go to the standard layout.
        if (!TextUtils.isEmpty(customTitle) && !TextUtils.isEmpty(customSubtitle)) {
            String configText = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty configured text replaces the built-in one.
            String configOverride = AppConfig.getInstance().getConfigText();
            if (!TextUtils.isEmpty(configOverride)) {
                configText = configOverride;
            }
            String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});

            // replace substitutes every occurrence of a placeholder; the contains checks only skip
            // work when no placeholder is present.
            if (customTitle.contains(configTextPlaceholder)) {
                customTitle = customTitle.replace(configTextPlaceholder, configText);
            }
            if (customTitle.contains(defaultPlaceholder)) {
                customTitle = customTitle.replace(defaultPlaceholder, defaultText);
            }
            if (customSubtitle.contains(configTextPlaceholder)) {
                customSubtitle = customSubtitle.replace(configTextPlaceholder, configText);
            }
            if (customSubtitle.contains(defaultPlaceholder)) {
                customSubtitle = customSubtitle.replace(defaultPlaceholder, defaultText);
            }

            title = customTitle;
            subtitle = customSubtitle;

            // Only layouts 1 and 2 use the custom view. Any other layout falls through to the
            // standard notification but keeps the substituted text.
            if (layoutType == layoutTypeOne || layoutType == layoutTypeTwo) {
                showCustomNotification(context, channel, notificationId, contentIntent, 
                        title, subtitle, layoutType, imageUrl, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBaseBuilder(context, contentIntent, soundUri);

        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(subtitle));

        //除了第三种布局，其它都要显示大图标
        if(layoutType != layoutTypeThree){
            final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }

        // As in the custom path, this manager comes from the given Context rather than the stored
        // field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ensureChannel(channel, soundUri, builder, notificationManager);

        Notification notification = builder.build();
        // Devices of type TYPE_OTHER also get the ongoing flag; assigning flags drops any others
        // the builder set.
        if (com.syvetor.basis.utils.DeviceUtils.getDeviceType() == com.syvetor.basis.utils.DeviceUtils.TYPE_OTHER) {
//        自动取消 且常驻通知栏
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }


    /**
     * Both cancel methods do nothing when the stored manager is null. A null tag cancels a
     * notification that was posted by id alone.
     */
    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 创建使用系统默认声音的通知渠道
     */
    public void createDefaultChannel(StringPair channel) {
        // needSound is true, so an existing channel with this id is deleted and recreated with the
        // default sound, lights and vibration.
        createChannel(channel, true, false);
    }
}
