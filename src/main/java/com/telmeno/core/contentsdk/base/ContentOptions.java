/*
 * Holds two options, an enabled flag and a RequestParams value, and can be created only through
 * its nested builder. Callers get a builder, set either value in any order through chained
 * setters, and call build. build copies the builder's current values into a fresh ContentOptions,
 * and the getters then return those values unchanged.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentOptions {

    private boolean enabled;
    private RequestParams listener;

    /**
     * Returns a new, empty builder on each call, so separate callers never share builder state.
     */
    public static OptionsBuilder builder() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        OptionsBuilder result = new OptionsBuilder();
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }

    public boolean isEnabled() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        boolean result = enabled;
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }

    public RequestParams getListener() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        RequestParams result = listener;
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }

    /**
     * Private so that build is the only way to make an instance; the fields start as false and
     * null.
     */
    private ContentOptions() {
    }

    public static class OptionsBuilder {

        private boolean enabled;
        private RequestParams listener;

        private OptionsBuilder() {
        }

        /**
         * Returns this builder so calls can be chained; if the flag is never set it stays false.
         */
        public OptionsBuilder setEnabled(boolean enabled) {
            long startMillis;
            long cost;
            startMillis = System.currentTimeMillis();
            this.enabled = enabled;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return this;
        }

        public OptionsBuilder setListener(RequestParams listener) {
            long startMillis;
            long cost;
            startMillis = System.currentTimeMillis();
            this.listener = listener;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return this;
        }

        /**
         * Each call creates a new instance from the values set so far. The builder can therefore
         * be reused, and later setter calls do not alter options already built. With no setters
         * called, the result is disabled and has a null listener.
         */
        public ContentOptions build() {
            long startMillis;
            long cost;
            startMillis = System.currentTimeMillis();
            ContentOptions options = new ContentOptions();
            options.listener = listener;
            options.enabled = enabled;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return options;
        }
    }
}
