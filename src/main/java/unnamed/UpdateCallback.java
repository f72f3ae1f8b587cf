/*
 * Reports how a login ended: a LoginResult on success, a cancellation, or an error message.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UpdateCallback {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(LoginResult loginResult);

    void onCancel();

    void onError(String errorString);
}
