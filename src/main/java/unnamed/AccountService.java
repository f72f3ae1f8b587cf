/*
 * Account contract covering login state, the user id, and token login reported through a callback.
 */
package unnamed;

import android.app.Activity;

public interface AccountService {

    boolean isLogin();
    long getUid();

    void login(Activity activity, String accountName, String token, ResultCallback callback);
}
