/*
 * Stateless singleton callback that passes each Integer value to the manager's static
 * onCancelGroupResult, so it needs no manager instance.
 */
package com.syvetor.drama.notification;

import unnamed.Callback2;

public final class NotificationStaticIdHandler implements Callback2 {
    public static final NotificationStaticIdHandler INSTANCE;

    static {
        INSTANCE = new NotificationStaticIdHandler();
    }

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private NotificationStaticIdHandler() {
    }

    @Override
    public final Object invoke(Object value) {
        DramaNotificationManagement.onCancelGroupResult((Integer) value);
        return null;
    }
}
