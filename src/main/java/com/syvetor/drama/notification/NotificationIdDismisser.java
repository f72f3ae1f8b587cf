/*
 * Adapts the held manager to a one-argument callback by passing each Integer value to its
 * vibrate-if-active group dispatch.
 */
package com.syvetor.drama.notification;

import unnamed.Callback2;

public final class NotificationIdDismisser implements Callback2 {
    public final DramaNotificationManagement management;

    public NotificationIdDismisser(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not an Integer makes this cast throw ClassCastException.
        this.management.dispatchVibrateIfActiveGroupResult((Integer) value);
        return null;
    }
}
