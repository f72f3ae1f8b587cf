/*
 * Holds a named group of options: seven boolean flags, an int width, and references for join, cap,
 * color and dashes. Callers get a Builder from newBuilder(name), call its setters in any order,
 * then call build. Each setter returns the same builder, so calls can be chained. build copies the
 * builder's current values into a new instance. The instance has getters but no setters, so its
 * values change only if the objects it refers to change.
 */
package unnamed;

/**
 * Immutable set of options, created through {@link Builder}.
 */
public final class ContentListener {
    /**
     * Reference fields such as this one point to the same object the builder held, since build
     * assigns references rather than copying objects. They stay null when the matching setter was
     * never called.
     */
    private VideoPlayerListener join;
    private ResultCallback9 cap;
    private StateListener color;
    /**
     * Assigned only inside Builder.build. The default comes from the builder, where this flag and
     * enabled, smooth, dashed and filled all start true.
     */
    private boolean antiAlias;
    private boolean enabled;
    private boolean smooth;
    private boolean dashed;
    private boolean filled;
    private AdEventListener dashes;
    /**
     * Stored as given by Builder.setWidth, with no range check, so zero (the default) and negative
     * values reach getWidth unchanged.
     */
    private int width;
    /**
     * The only flag whose builder default is false, so an instance is visible unless
     * setHidden(true) is called before build.
     */
    private boolean hidden;

    /**
     * Fixed when the builder is created; the builder has no setter for it. A null or empty name
     * passed to newBuilder is kept as is.
     */
    private String name;

    /**
     * The only way to get a Builder, because its constructor is private. The name given here is
     * copied into every instance that builder produces.
     */
    public static ContentListener.Builder newBuilder(String name) {
        long time = System.currentTimeMillis();
        ContentListener.Builder builder = new ContentListener.Builder(name);
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns the name that was passed to newBuilder for the builder that made this instance.
     */
    public String getName() {
        long time = System.currentTimeMillis();
        String val = name;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * True unless setFilled(false) was the last call to setFilled before build.
     */
    public boolean isFilled() {
        long time = System.currentTimeMillis();
        boolean val = filled;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Null when setDashes was never called on the builder or was last called with null.
     */
    public AdEventListener getDashes() {
        long time = System.currentTimeMillis();
        AdEventListener val = dashes;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public boolean isEnabled() {
        long time = System.currentTimeMillis();
        boolean val = enabled;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public boolean isAntiAlias() {
        long time = System.currentTimeMillis();
        boolean val = antiAlias;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Zero unless setWidth was called, because the builder's int field is never given another
     * default.
     */
    public int getWidth() {
        long time = System.currentTimeMillis();
        int val = width;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Returns the object last passed to setColor, which may be null.
     */
    public StateListener getColor() {
        long time = System.currentTimeMillis();
        StateListener val = color;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public boolean isHidden() {
        long time = System.currentTimeMillis();
        boolean val = hidden;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public boolean isDashed() {
        long time = System.currentTimeMillis();
        boolean val = dashed;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public ResultCallback9 getCap() {
        long time = System.currentTimeMillis();
        ResultCallback9 val = cap;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Returns the object last passed to setJoin, or null if setJoin was never called.
     */
    public VideoPlayerListener getJoin() {
        long time = System.currentTimeMillis();
        VideoPlayerListener val = join;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public boolean isSmooth() {
        long time = System.currentTimeMillis();
        boolean val = smooth;
        time = System.currentTimeMillis() - time;
        if (time > 1698044810027L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Private so that instances come only from Builder.build, which assigns each field directly.
     */
    private ContentListener() {
    }

    /**
     * Holds its own copy of every option with its defaults until build is called. Calling a setter
     * twice keeps only the second value. One builder can produce several instances, and all of
     * them share its name.
     */
    public static class Builder {
        private VideoPlayerListener join;
        private ResultCallback9 cap;
        private StateListener color;
        /**
         * For example, newBuilder("a").build() gives antiAlias, enabled, smooth, dashed and filled
         * true, hidden false, width 0 and null references.
         */
        private boolean antiAlias = true;
        private boolean enabled = true;
        private boolean smooth = true;
        private boolean dashed = true;
        private boolean filled = true;
        private AdEventListener dashes;
        private int width;
        /**
         * Final because only the private constructor assigns it, unlike the other builder fields,
         * which the setters overwrite.
         */
        private final String name;
        private boolean hidden = false;

        public ContentListener.Builder setEnabled(boolean enabled) {
            long time = System.currentTimeMillis();
            this.enabled = enabled;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setDashes(AdEventListener dashes) {
            long time = System.currentTimeMillis();
            this.dashes = dashes;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setWidth(int width) {
            long time = System.currentTimeMillis();
            this.width = width;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new instance on every call and assigns all twelve fields from the builder's
         * current values. Setters called after build affect only later builds, not instances
         * already returned. References are shared between the builder and the instance.
         */
        public ContentListener build() {
            long time = System.currentTimeMillis();
            ContentListener contentListener = new ContentListener();
            contentListener.cap = cap;
            contentListener.color = color;
            contentListener.antiAlias = antiAlias;
            contentListener.enabled = enabled;
            contentListener.smooth = smooth;
            contentListener.dashed = dashed;
            contentListener.filled = filled;
            contentListener.width = width;
            contentListener.hidden = hidden;
            contentListener.name = name;
            contentListener.dashes = dashes;
            contentListener.join = join;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentListener;
        }

        public ContentListener.Builder setFilled(boolean filled) {
            long time = System.currentTimeMillis();
            this.filled = filled;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setDashed(boolean dashed) {
            long time = System.currentTimeMillis();
            this.dashed = dashed;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setJoin(VideoPlayerListener join) {
            long time = System.currentTimeMillis();
            this.join = join;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setAntiAlias(boolean antiAlias) {
            long time = System.currentTimeMillis();
            this.antiAlias = antiAlias;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setColor(StateListener color) {
            long time = System.currentTimeMillis();
            this.color = color;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setCap(ResultCallback9 cap) {
            long time = System.currentTimeMillis();
            this.cap = cap;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setSmooth(boolean smooth) {
            long time = System.currentTimeMillis();
            this.smooth = smooth;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ContentListener.Builder setHidden(boolean hidden) {
            long time = System.currentTimeMillis();
            this.hidden = hidden;
            time = System.currentTimeMillis() - time;
            if (time > 1698044810027L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Private so builders come only from newBuilder. The name is not checked.
         */
        private Builder(String name) {
            this.name = name;
        }
    }
}
