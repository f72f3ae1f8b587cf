/*
 * Holds what is needed to put a downloaded image into a notification and starts the bitmap load
 * for it. The constructor captures the helper, manager, notification id, built notification, its
 * RemoteViews and the target view id. run submits a Glide bitmap request and hands this task to an
 * ImageLoadListener, which can read those fields when the load finishes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

class ImageLoadTask implements Runnable {
    final NotificationHelper helper;

    final Context context;

    final String imageUrl;

    final NotificationManager manager;

    final int notificationId;

    final Notification notification;

    final RemoteViews views;

    final int viewId;

    ImageLoadTask(NotificationHelper 
            helper, 
            Context context, 
            String imageUrl, 
            NotificationManager manager, 
            int notificationId, 
            Notification notification, 
            RemoteViews views, 
            int viewId) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.views = views;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // The application context keeps the request from being tied to an activity's lifecycle.
        // submit() starts it without a view target, so the result reaches only the listener.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(this.imageUrl)
                .listener(new ImageLoadListener(this))
                .submit();
    }
}
