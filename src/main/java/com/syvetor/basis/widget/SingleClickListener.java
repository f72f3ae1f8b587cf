/*
 * Feeds touch events into a GestureDetector that uses this object as its listener. handleTouch
 * returns the detector's result. Each boolean callback returns false, and onShowPress and
 * onLongPress do nothing, so no gesture triggers any action here.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleClickListener implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;

    public SingleClickListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Passes the touch event on to the gesture detector.
     */
    public boolean handleTouch(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from onDown tells the detector the down event was not claimed. That
        // result comes back as false from handleTouch for that event.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
