/*
 * Defines a callback that takes a primitive long. The nested factories wrap a consumer that may
 * throw, optionally routing failures to a fallback, and chain two callbacks to run in order on the
 * same value.
 */
package unnamed;

import com.annimon.stream.function.ThrowableLongConsumer;

public interface LongCallback {

    void accept(long l);

    class Callbacks {
        private Callbacks() {
        }

        /**
         * With no fallback, any Throwable from the consumer is dropped silently and the value goes
         * nowhere.
         */
        public static LongCallback ofErrorHandler(ThrowableLongConsumer<Throwable> consumer) {
            return withFallback(consumer, null);
        }

        // Runs the consumer and, if it throws, hands the value to the fallback instead.
        public static LongCallback withFallback(ThrowableLongConsumer<Throwable> consumer, LongCallback fallback) {
            return new LongCallback() {

                @Override
                public void accept(long l) {
                    // Catches Throwable, so Errors are swallowed as well as exceptions; the
                    // fallback's own exceptions are not caught.
                    try {
                        consumer.accept(l);
                    } catch (Throwable e) {
                        if (fallback != null) {
                            fallback.accept(l);
                        }
                    }
                }
            };
        }

        /**
         * Runs first, then second, with the same value; if first throws, second never runs and the
         * exception propagates to the caller.
         */
        public static LongCallback andThen(LongCallback first, LongCallback second) {
            return new LongCallback() {
                @Override
                public void accept(long l) {
                    first.accept(l);
                    second.accept(l);
                }
            };
        }
    }
}
