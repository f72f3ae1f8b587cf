/*
 * Adapts the held manager to a one-argument callback by passing each Integer value to its vibrate
 * group dispatch.
 */
package com.syvetor.drama.notification;

import unnamed.Callback2;

public final class NotificationIdHandler implements Callback2 {
    public final DramaNotificationManagement management;

    public NotificationIdHandler(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not an Integer makes this cast throw ClassCastException.
        this.management.dispatchVibrateGroupResult((Integer) value);
        return null;
    }
}
