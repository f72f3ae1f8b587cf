/*
 * Callback that takes one boolean and returns nothing.
 */
package unnamed;

public interface BooleanConsumer {
   void accept(boolean value);
}
