/*
 * Detects a double tap by counting ACTION_DOWN events on a view and calls the callback when two
 * arrive less than 1000 ms apart. Other touch actions are ignored.
 */
package com.syvetor.basis.widget;

import android.view.MotionEvent;
import android.view.View;

public class DoubleClickListener implements View.OnTouchListener {
    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private int clickCount = 0;
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private final int doubleClickInterval = 1000;
    private DoubleClickCallback listener;

    public DoubleClickListener(DoubleClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickCount += 1;
                if (1 == clickCount) {
                    firstClickTime = System.currentTimeMillis();
                } else if (2 == clickCount) {
                    secondClickTime = System.currentTimeMillis();
                    // Example: downs at 0 and 700 ms give 700 < 1000, so the callback fires and
                    // the counter resets. Downs at 0 and 1500 ms instead make 1500 the new first
                    // tap, with the count at 1.
                    if (secondClickTime - firstClickTime < doubleClickInterval) {
                        if (listener != null) {
                            listener.onDoubleClick();
                        }
                        clickCount = 0;
                        firstClickTime = 0;
                    } else {
                        firstClickTime = secondClickTime;
                        clickCount = 1;
                    }
                    secondClickTime = 0;
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, including its
        // click listeners, does not run.
        return true;
    }
}
