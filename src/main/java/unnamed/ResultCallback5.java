/*
 * Reports the outcome of an operation as a success flag plus a message string.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(boolean success, String message);
}
