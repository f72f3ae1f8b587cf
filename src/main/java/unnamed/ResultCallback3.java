/*
 * Single-method callback through which a CallbackResult is delivered.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(CallbackResult result);
}
