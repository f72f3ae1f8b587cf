/*
 * Wraps a displayable fragment with back-press handling, teardown, a web callback hook and loading
 * state from LoadingAware. SimpleXiaomanFragment is a default that ignores every input, returns
 * false for back presses and returns a fresh empty Fragment each time.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.StateListener;

public interface XiaomanFragment extends LoadingAware {
    @Keep
    public static class SimpleXiaomanFragment implements XiaomanFragment {
        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment
        public boolean backPressed() {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810024L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment
        public void destroy() {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810024L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns a new empty Fragment on each call, so two calls give two separate instances with
         * no content. A caller that adds the fragment should keep and reuse the one it got.
         */
        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment
        public Fragment getNativeFragment() {
            long startMillis = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810024L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override  // com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment
        public void setExtraFunction(XiaomanWebCallback xiaomanWebCallback) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810024L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override  // com.telmeno.core.contentsdk.base.LoadingAware
        public void setLoading(StateListener stateListener) {
            long startMillis = System.currentTimeMillis();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1698044810024L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    boolean backPressed();

    void destroy();

    /**
     * Gives the androidx Fragment the caller places in its own layout.
     */
    Fragment getNativeFragment();

    void setExtraFunction(XiaomanWebCallback xiaomanWebCallback);
}
