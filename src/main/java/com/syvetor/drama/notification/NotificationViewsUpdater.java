/*
 * Callback that takes a list and binds it into the held remote views through bindDramaList,
 * passing the stored result callback along.
 */
package com.syvetor.drama.notification;

import java.util.List;

import unnamed.Callback2;
import unnamed.ResultCallback4;

public final class NotificationViewsUpdater implements Callback2 {
    public final DramaNotificationRemoteViews remoteViews;

    public final ResultCallback4 callback;

    public NotificationViewsUpdater(DramaNotificationRemoteViews remoteViews, ResultCallback4 callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast to a raw List, so its element type is not checked here.
        this.remoteViews.bindDramaList(this.callback, (List) value);
        return null;
    }
}
