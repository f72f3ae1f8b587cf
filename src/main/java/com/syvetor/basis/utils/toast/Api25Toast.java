/*
 * Wraps the Handler held inside a Toast in a ToastHandlerWrapper, so exceptions raised while the
 * toast handles its messages are printed instead of propagating. Both reflective fields are
 * resolved once, when the class loads, and every hookHandler call reuses them.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field tnField,handlerField;
    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            // The second field is looked up on the declared type of the first. If either lookup
            // fails, the exception is swallowed and the fields stay null.
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }
    public Api25Toast(Context context) {
        super(context);
    }
    /**
     * Replaces the stored Handler with a wrapper around it; any failure is printed and leaves the
     * toast unchanged.
     */
    public static void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandlerWrapper(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
