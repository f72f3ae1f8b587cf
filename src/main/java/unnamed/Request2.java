/*
 * Holds a request's key, optional value, enabled flag and EventListener, created only through the
 * nested Builder via create(). Builder.build copies the builder's fields into a new instance
 * through the private constructor, and the getters only read them. Every method wraps its body in
 * a wall-clock measurement that prints the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class Request2 {
    private String key;
    private String value;

    private Target2 target;
    private boolean enabled;
    private EventListener callback;


    /**
     * The key is fixed here; the Builder's key field is final and has no setter.
     */
    public static Builder create(String key) {

        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long endTime = System.currentTimeMillis();
        // Elapsed time is measured around the builder construction alone, not the caller's later
        // use of it.
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    public static class Builder {
        private final String key;
        private EventListener callback;
        private boolean enabled;
        private String value;

        /**
         * enabled starts true, so a request built without setValue is enabled.
         */
        private Builder(String key) {
            this.enabled = true;
            this.key = key;
        }

        /**
         * Returns the same builder so calls chain; a later call replaces the earlier listener.
         */
        public Builder setCallback(EventListener callback) {

            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698044810022L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public Builder setValue(String value) {

            long startTime = System.currentTimeMillis();
            this.value = value;
            // Supplying a value disables the request, and no builder method sets enabled back;
            // e.g. create(k).setValue(v).build().isEnabled() returns false, while
            // create(k).build() returns true with a null value.
            this.enabled = false;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698044810022L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }


        public Request2 build() {
            long startTime = System.currentTimeMillis();
            // Each build call yields a new Request2, so one builder can produce several requests
            // sharing the same callback reference.
            Request2 request = new Request2();
            request.callback = this.callback;
            request.key = this.key;
            request.value = this.value;
            request.enabled = this.enabled;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698044810022L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return request;
        }
    }

    public String getKey() {

        long startTime = System.currentTimeMillis();
        // The field is copied to a local between the two timestamps, so the timing covers only
        // that read.
        String key = this.key;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }

    public Target2 getTarget() {

        long startTime = System.currentTimeMillis();
        Target2 target = this.target;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return target;
    }

    public boolean isEnabled() {

        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    public String getValue() {

        long startTime = System.currentTimeMillis();
        String value = this.value;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public EventListener getCallback() {

        long startTime = System.currentTimeMillis();
        EventListener callback = this.callback;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698044810022L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return callback;
    }

    /**
     * Private so that Builder.build is the only way to obtain an instance.
     */
    private Request2() {
    }

}
