/*
 * Callback for an element paired with its position, plus a Factory that adapts other callbacks to
 * it. ofConsumer discards the index and forwards only the element. chainConsumers feeds the index
 * and the element to two separate callbacks.
 */
package unnamed;

public interface IndexedConsumer<T> {


    /**
     * accept an element for specific index
     */
    void accept(int idx, T item);


    class Factory {
        private Factory() {

        }


        /**
         * @return an IndexedConsumer not using index
         */
        public static <T> IndexedConsumer<T> ofConsumer(final ValueCallback2<? super T> consumer) {
            ObjectUtils.requireNonNull(consumer);
            return new IndexedConsumer<T>() {
                @Override
                public void accept(int idx, T item) {
                    consumer.accept(item);
                }
            };
        }

        /**
         * @return consumer without range check
         */
        public static <T> IndexedConsumer<T> chainConsumers(final IntConsumer indexConsumer, final ValueCallback2<? super T> consumer) {
            return new IndexedConsumer<T>() {
                @Override
                public void accept(int idx, T item) {
                    // Either callback may be null and is then skipped; the index always goes out
                    // before the element.
                    if (indexConsumer != null) indexConsumer.accept(idx);
                    if (consumer != null) consumer.accept(item);
                }
            };
        }
    }
}
