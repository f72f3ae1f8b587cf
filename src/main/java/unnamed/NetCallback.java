/*
 * Receives either a NetResponse on success or an error code and message.
 */
package unnamed;

public interface NetCallback {

    void onSuccess(NetResponse bidResponse);

    void onFailed(int errorCode, String errorMsg);
}
