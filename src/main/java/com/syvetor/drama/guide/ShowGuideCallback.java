/*
 * Singleton Callback2 that casts its argument to Boolean, forwards it to
 * GuideViewFragment.onGuideCallback and returns null.
 */
package com.syvetor.drama.guide;

import unnamed.Callback2;

public final class ShowGuideCallback implements Callback2 {

    public static final ShowGuideCallback INSTANCE = new ShowGuideCallback();

    private ShowGuideCallback() {
    }

    @Override
    public final Object invoke(Object obj) {
        GuideViewFragment.onGuideCallback((Boolean) obj);
        return null;
    }
}
