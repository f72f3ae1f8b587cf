/*
 * A single-method boolean result callback with a helper that fans one result out to two callbacks.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(boolean result);


    class BooleanCallbacks {
        private BooleanCallbacks() {
        }

        /**
         * The combined callback calls a first and then b with the same value; if a throws, b is
         * not reached, and a null argument fails only when a result arrives.
         */
        public static BooleanCallback combine(BooleanCallback a, BooleanCallback b) {
            return new BooleanCallback() {
                @Override
                public void onResult(boolean result) {
                    a.onResult(result);
                    b.onResult(result);
                }
            };
        }
    }
}
