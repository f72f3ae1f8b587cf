/*
 * Int callback with helpers that wrap a consumer allowed to throw, or chain two consumers.
 */
package unnamed;

public interface IntConsumer {
   void accept(int value);

   class IntConsumers {
      private IntConsumers() {
      }

      public static IntConsumer create(ThrowingIntConsumer<Throwable> throwingIntConsumer) {
         return createWithFallback(throwingIntConsumer, (IntConsumer)null);
      }

      /**
       * Any Throwable from the wrapped consumer is caught and the same value goes to the fallback.
       * With a null fallback, as create passes, the failure is silently dropped.
       */
      public static IntConsumer createWithFallback(ThrowingIntConsumer<Throwable> throwingIntConsumer, IntConsumer intConsumer) {
         return new IntConsumer() {
            @Override
            public void accept(int carrier) {
               try {
                  throwingIntConsumer.accept(carrier);
               } catch (Throwable e) {
                  if (intConsumer != null) {
                     intConsumer.accept(carrier);
                  }
               }

            }
         };
      }

      /**
       * Runs first and then second with the same value; if first throws, second never runs.
       */
      public static IntConsumer andThen(IntConsumer first, IntConsumer second) {
         return new IntConsumer() {
            @Override
            public void accept(int state) {
               first.accept(state);
               second.accept(state);
            }
         };
      }
   }
}
