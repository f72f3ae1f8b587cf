/*
 * Callback that receives a type and a price. The nested adapter wraps a LongPredicate as a
 * callback that ignores type and tests only price.
 */
package unnamed;

public interface ResultCallback6 {

	boolean onResult(int type,long price);

    class ListenerAdapter {

        /**
         * The private constructor stops instantiation, so the class is used only through its
         * static adapt.
         */
        private ListenerAdapter() {
        }

        public static ResultCallback6 adapt(LongPredicate predicate) {
            ObjectUtils.requireNonNull(predicate);
            return new ResultCallback6() {

                @Override
                public boolean onResult(int type,long price) {
                    return predicate.test(price);
                }
            };
        }
    }
}
