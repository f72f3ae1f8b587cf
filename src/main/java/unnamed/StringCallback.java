/*
 * A one-method callback that receives a single string result.
 */
package unnamed;

public interface StringCallback {
    void onResult(String str);
}
