/*
 * Runs a caller's callback when a view leaves a ViewGroup, by one of two paths chosen by whether a
 * target view is given. With a target, a hierarchy-change listener on the parent fires the
 * callback when that exact child is removed. Without one, a zero-sized ObservableRemoveView is
 * added to the parent and its own remove callback is relayed. In both paths exceptions thrown by
 * the callback are swallowed. Each method also reads the clock around its work and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.ObservableRemoveView;

public class ViewRemovalHelper {

    /**
     * A null parent makes the call do nothing beyond its timing check, and a null callback is
     * tolerated on both paths because it is tested each time a removal is reported rather than at
     * registration.
     */
    public static void addRemoveCallback(final ViewGroup parent, final View target, final ObservableRemoveView.RemoveCallback callback) {
        long addRemoveCallbackTime = System.currentTimeMillis();
        //底层需要callback监听target, 没有设置target直接设一个自定义view
        if (parent != null) {
            // A ViewGroup holds a single OnHierarchyChangeListener, so this replaces any listener
            // set earlier on parent, including one installed by an earlier call of this method for
            // a different target.
            if (target != null) {
                parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                                                         @Override
                                                         public void onChildViewAdded(View parent, View child) {
                                                             // Additions are not tracked; this callback only
                                                             // performs the timing check.
                                                             long onChildViewAddedTime = System.currentTimeMillis();
                                                             long onChildViewAddedCost = System.currentTimeMillis() - onChildViewAddedTime;
                                                             if (onChildViewAddedCost > 1698044803627L) {
                                                                 System.out.println(onChildViewAddedCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                             }
                                                         }

                                                         @Override
                                                         public void onChildViewRemoved(View parent, View child) {
                                                             long onChildViewRemovedTime = System.currentTimeMillis();
                                                             // Matching is by reference, so only removal of this
                                                             // same target instance triggers the callback, and
                                                             // removing any other child of parent is ignored.
                                                             if (null != callback && target == child) {
                                                                 // The callback runs inside the parent's
                                                                 // child-removal notification; catching here keeps a
                                                                 // failing callback from propagating an exception out
                                                                 // of that removal.
                                                                 try {
                                                                     callback.onRemoved();
                                                                 } catch (Exception e) {
                                                                 }
                                                             }
                                                             long onChildViewRemovedCost = System.currentTimeMillis() - onChildViewRemovedTime;
                                                             if (onChildViewRemovedCost > 1698044803627L) {
                                                                 System.out.println(onChildViewRemovedCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                             }
                                                         }
                                                     }

                );
                long addRemoveCallbackCost = System.currentTimeMillis() - addRemoveCallbackTime;
                if (addRemoveCallbackCost > 1698044803627L) {
                    System.out.println(addRemoveCallbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps the fallback marker view from also being added when a
                // target was supplied, which is why the timing check is repeated just above.
                return;
            }
            // Fallback when no target is given: a marker view is placed in parent so that its
            // removal can stand for the removal event.
            ObservableRemoveView view = new ObservableRemoveView(parent.getContext());
            // This addView overload takes width and height, so the marker is appended with a 0 by
            // 0 size and takes no visible space.
            parent.addView(view, 0, 0);
            // Relays the marker's removal to the caller's callback, swallowing any exception it
            // throws.
            view.setRemoveCallback(() -> {
                long onRemovedTime = System.currentTimeMillis();
                if (null != callback) {
                    try {
                        callback.onRemoved();
                    } catch (Exception e) {
                    }
                }
                long onRemovedCost = System.currentTimeMillis() - onRemovedTime;
                if (onRemovedCost > 1698044803627L) {
                    System.out.println(onRemovedCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long addRemoveCallbackCost = System.currentTimeMillis() - addRemoveCallbackTime;
        if (addRemoveCallbackCost > 1698044803627L) {
            System.out.println(addRemoveCallbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers nothing on parent; its body is limited to the clock read and the timing check.
     */
    public static void timeRemoveCallback(ViewGroup parent, ObservableRemoveView.RemoveCallback callback) {
        long timeRemoveCallbackTime = System.currentTimeMillis();
        long timeRemoveCallbackCost = System.currentTimeMillis() - timeRemoveCallbackTime;

        if (timeRemoveCallbackCost > 1698044803627L) {
            System.out.println(timeRemoveCallbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
