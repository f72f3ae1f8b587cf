/*
 * Receives one result as a boolean status plus a string content.
 */
package unnamed;

public interface ResultCallback7 {
    void onResult(boolean status, String content);
}
