/*
 * Provides helpers that accept null and either detach a view from its parent or switch it between
 * VISIBLE and GONE. Each method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed constant, on every return path. Views that are null or have no parent are left
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewUtils3 {
    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        if (view != null && view.getParent() != null) {
            // Assumes the parent is a ViewGroup; any other ViewParent type would throw
            // ClassCastException here.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803895L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view) {
        long start = System.currentTimeMillis();
        if (view == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803895l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // The check skips setVisibility when the view is already visible.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803895l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the view's space from layout.
     */
    public static void hide(View view) {
        long start = System.currentTimeMillis();
        if (view == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803895l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803895l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
