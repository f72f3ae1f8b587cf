/*
 * Callback reporting completion, or failure with an integer code and a message.
 */
package unnamed;

public interface ResultCallback {
    void onComplete();

    void onFailure(int i, String str);
}
